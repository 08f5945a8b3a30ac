/*
 * SAX handler that fills VideoCatalog objects from the video list XML. Every start tag opens a new
 * text buffer, and the allVideos, myVideos and topVideos tags each create a catalog and make it
 * current. characters collects text, and endElement adds the trimmed text of a known field element
 * to the current catalog.
 */
package com.gardatia.android;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class VideoListParser extends DefaultHandler {

    String currentText = null;
    /**
     * Every start tag sets this flag, and the first end tag after it clears it. So only the
     * innermost element's end stores text, and the end tags of enclosing elements add nothing.
     */
    Boolean inText = false;
    public VideoCatalog allVideos = null;
    public VideoCatalog myVideos = null;
    public VideoCatalog topVideos = null;
    public VideoCatalog videos = new VideoCatalog();
    public VideoCatalog current = null;
    private StringBuilder text;

    @Override
    public final void characters(char ch[], int start, int length) {
    	// A parser may deliver one element's text in several chunks, so text is appended to the
    	// buffer. Before the first start tag the buffer is null and any text is ignored.
    	if (this.text != null) {
    		for (int i = start; i < start+length; ++i) {
    			text.append(ch[i]);
    		}

    	}
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
    	// Field names are matched case-insensitively against localName, which SAX fills only when
    	// the parser is namespace-aware.
    	if (inText) {
        	currentText = text.toString().trim();
        	if (localName.equalsIgnoreCase("image")) {
        		// A field element must sit inside one of the three container tags, otherwise
        		// current is null and this throws NullPointerException. Fields are appended in
        		// document order, so the lists stay aligned by index only when every item has
        		// every field.
        		current.addImageUrl(currentText);
        	}
        	 if (localName.equalsIgnoreCase("bigimage")) {
        		 current.addBigImageUrl(currentText);
         	}
        	 else if (localName.equalsIgnoreCase("title")) {
                 current.addTitle(currentText);
         	}
        	else if (localName.equalsIgnoreCase("description")) {
                current.addDescription(currentText);
        	}
        	else if (localName.equalsIgnoreCase("price")) {
                current.addPrice(currentText);
        	}        	        	
        	else if (localName.equalsIgnoreCase("url")) {
                current.addUrl(currentText);
        	}
        	else if (localName.equalsIgnoreCase("fullurl")) {
                current.addFullUrl(currentText);
        	}
        	else if (localName.equalsIgnoreCase("release")) {
                current.addRelease(currentText);
        	}
          	else if (localName.equalsIgnoreCase("filesize")) {
                current.addFileSize(currentText);
        	}
          	else if (localName.equalsIgnoreCase("tags")) {
                current.addTags(currentText);
        	}
          	else if (localName.equalsIgnoreCase("my")) {
                current.addMine(currentText);
        	}  
           	else if (localName.equalsIgnoreCase("downloads")) {
                current.addDownload(currentText);
        	}  
          	else if (localName.equalsIgnoreCase("videolength")) {
                current.addVideoLength(currentText);
        	}  
            
            
            inText  = false;
    	}
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        inText = true;
        this.text = new StringBuilder();
        // Container names are matched case-sensitively. A repeated container tag replaces the
        // earlier catalog with a new, empty one.
        if (localName.equals("allVideos")) {
            allVideos = new VideoCatalog();
            current = allVideos;
        } else if (localName.equals("myVideos")) {
            myVideos = new VideoCatalog();
            current = myVideos;
        } else if (localName.equals("topVideos")) {
        	topVideos = new VideoCatalog();
            current = topVideos;
        }

    }

 }
