/*
 * Keeps a set of fixed text values as Base64 literals and turns each back into text on demand
 * through its own static decoder. Every decoder runs the same steps: Base64-decode its field with
 * Base64.DEFAULT, build a UTF-8 String from the bytes and return it. Nothing is cached, so each
 * call decodes again. In the code shown, VideoDownloadTask uses the results of decodeEncoded9 and
 * decodeEncoded10 as a request header name and value and decodeEncoded7 as a directory segment,
 * and VideoPlayClickListener uses decodeEncoded7 to build the same path.
 */
package com.gardatia.android;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encoded (base64) strings.
 *
 */
public final class EncodedStrings {
	
	/**
	 * Each literal is read only by the decoder with the same number. encoded1 and encoded4 hold
	 * the same literal, so their decoders return equal strings.
	 */
	private static String encoded1 = "aHR0cDovL25ld3BpbGF0ZXMuZXU=";
	
	private static String encoded2 = "";
	
	private static String encoded3 = "L25ld3BpbGF0ZXMv";
	
	private static String encoded4 = "aHR0cDovL25ld3BpbGF0ZXMuZXU=";
	
	private static String encoded5 = "L3B1YmxpYy92MWQzMHov";
	
	private static String encoded6 = "L3B1YmxpYy9tZXNzYWdlLnR4dA==";
	
	private static String encoded7 = "L05FV3BpbGF0ZXMv";
	
	private static String encoded8 = "IOKCrA==";
	
	private static String encoded9 = "VXNlci1BZ2VudA==";
	
	private static String encoded10 = "TkVXcGlsYXRlcw==";
	
	private static String encoded11 = "L25ld3BpbGF0ZXMvYWRkLw==";
	
	private static String encoded12 = "Lm1wNA==";
		
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded12() {
        // Base64.decode throws IllegalArgumentException when the literal has bad padding. That
        // exception is not caught here, so changing a literal to invalid Base64 makes the caller
        // fail.
        final byte[] data = Base64.decode(encoded12, Base64.DEFAULT);
        String text = "";
        try {
            // The charset is named by a string, which makes catching the checked
            // UnsupportedEncodingException mandatory. UTF-8 is a charset that every Java platform
            // must support.
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text;
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded1() {
        final byte[] data = Base64.decode(encoded1, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded2() {
        final byte[] data = Base64.decode(encoded2, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded3() {
        final byte[] data = Base64.decode(encoded3, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded4() {
        final byte[] data = Base64.decode(encoded4, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded5() {
        final byte[] data = Base64.decode(encoded5, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded6() {
        final byte[] data = Base64.decode(encoded6, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded7() {
        // The path built from this value must stay the same in VideoDownloadTask and
        // VideoPlayClickListener, because one writes the video file and the other checks whether
        // it exists.
        final byte[] data = Base64.decode(encoded7, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded8() {
        final byte[] data = Base64.decode(encoded8, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded9() {
        // Paired with decodeEncoded10: VideoDownloadTask sets this result as the header name and
        // that one as the header value.
        final byte[] data = Base64.decode(encoded9, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded10() {
        final byte[] data = Base64.decode(encoded10, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
	
	/**
	 * @return decoded string.
	 */
	public static String decodeEncoded11() {
        final byte[] data = Base64.decode(encoded11, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return text; 
	}
}
