/*
 * Stand-in for the app's web server, which can't be had here. It answers each request by its
 * shape, from the data folder it is given:
 *   GET  .../<account>/  the video list XML for that account (all, top and my videos)
 *   POST (multipart)     registers video_id as bought by user, and counts a download
 *   GET  ....txt         the home message (home-message.txt)
 *   GET  .../<name>.mp4  the video file videos/<name>.mp4
 *   GET  .../<name>.png  the image images/<name>.png
 * anything else answers 404. The catalog is catalog.txt, a video a line:
 *   url|title|price|release|tags|downloads|videolength|description
 * Run it as: java stubs/standin/WebServer.java stubs/standin/data [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebServer {

	static final int TOP_COUNT = 3;

	private final File dataDir;
	private final Map<String, Integer> downloads = new HashMap<String, Integer>();
	private final Map<String, Set<String>> bought = new HashMap<String, Set<String>>();

	private WebServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts a server on 127.0.0.1:port answering from dataDir. */
	public static HttpServer start(File dataDir, int port) throws IOException {
		final WebServer server = new WebServer(dataDir);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> {
			try {
				server.handle(exchange);
			} finally {
				exchange.close();
			}
		});
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		start(new File(args[0]), port);
		System.out.println("Stand-in web server on 127.0.0.1:" + port);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (exchange.getRequestMethod().equals("POST")) {
			register(exchange);
		} else if (path.endsWith("/")) {
			String account = path.substring(0, path.length() - 1);
			account = account.substring(account.lastIndexOf('/') + 1);
			String host = exchange.getRequestHeaders().getFirst("Host");
			send(exchange, 200, "text/xml", videoList(account, host).getBytes(StandardCharsets.UTF_8));
		} else if (name.endsWith(".txt")) {
			sendFile(exchange, new File(dataDir, "home-message.txt"), "text/plain");
		} else if (name.endsWith(".mp4")) {
			sendFile(exchange, new File(new File(dataDir, "videos"), name), "video/mp4");
		} else if (name.endsWith(".png")) {
			sendFile(exchange, new File(new File(dataDir, "images"), name), "image/png");
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private void register(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String user = field(body, "user");
		String video = field(body, "video_id");
		if (user == null || video == null || findVideo(video) == null) {
			send(exchange, 400, "text/plain", new byte[0]);
			return;
		}
		bought.computeIfAbsent(user, k -> new HashSet<String>()).add(video);
		downloads.merge(video, 1, Integer::sum);
		send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
	}

	/** The value of a multipart form field, or null. */
	private static String field(String body, String name) {
		Matcher m = Pattern.compile("name=\"" + name + "\".*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
		return m.find() ? m.group(1) : null;
	}

	private String[] findVideo(String url) throws IOException {
		for (String[] video : catalog()) {
			if (video[0].equals(url)) {
				return video;
			}
		}
		return null;
	}

	private List<String[]> catalog() throws IOException {
		List<String[]> videos = new ArrayList<String[]>();
		File file = new File(dataDir, "catalog.txt");
		if (!file.exists()) {
			return videos;
		}
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty()) {
				videos.add(line.split("\\|", 8));
			}
		}
		return videos;
	}

	private int downloadCount(String[] video) {
		return Integer.parseInt(video[5]) + downloads.getOrDefault(video[0], 0);
	}

	private String videoList(String account, String host) throws IOException {
		List<String[]> all = catalog();
		List<String[]> top = new ArrayList<String[]>(all);
		top.sort((a, b) -> downloadCount(b) - downloadCount(a));
		top = top.subList(0, Math.min(TOP_COUNT, top.size()));
		Set<String> mine = bought.getOrDefault(account, new HashSet<String>());
		List<String[]> my = new ArrayList<String[]>();
		for (String[] video : all) {
			if (mine.contains(video[0])) {
				my.add(video);
			}
		}
		// The app checks the list it parsed last, so allVideos comes last.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<videolist>\n");
		appendList(xml, "topVideos", top, mine, host);
		appendList(xml, "myVideos", my, mine, host);
		appendList(xml, "allVideos", all, mine, host);
		return xml.append("</videolist>\n").toString();
	}

	private void appendList(StringBuilder xml, String list, List<String[]> videos, Set<String> mine, String host) {
		xml.append("<").append(list).append(">\n");
		for (String[] video : videos) {
			String image = "http://" + host + "/images/" + video[0] + ".png";
			long fileSize = new File(new File(dataDir, "videos"), video[0] + ".mp4").length();
			xml.append("<video>");
			element(xml, "image", image);
			element(xml, "bigimage", image);
			element(xml, "title", video[1]);
			element(xml, "description", video[7]);
			element(xml, "price", video[2]);
			element(xml, "url", video[0]);
			element(xml, "fullurl", "http://" + host + "/videos/" + video[0] + ".mp4");
			element(xml, "release", video[3]);
			element(xml, "filesize", Long.toString(fileSize));
			element(xml, "tags", video[4]);
			element(xml, "my", Boolean.toString(mine.contains(video[0])));
			element(xml, "downloads", Integer.toString(downloadCount(video)));
			element(xml, "videolength", video[6]);
			xml.append("</video>\n");
		}
		xml.append("</").append(list).append(">\n");
	}

	private static void element(StringBuilder xml, String name, String text) {
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xml.append("<").append(name).append(">").append(escaped).append("</").append(name).append(">");
	}

	private static void sendFile(HttpExchange exchange, File file, String type) throws IOException {
		if (file.isFile()) {
			send(exchange, 200, type, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

}
