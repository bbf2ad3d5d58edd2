/*
 * Downloads an XML app catalog and turns each app element into an AppInfo in the static
 * MainActivity.appList. Start tags create the list at the root and a fresh AppInfo at each app
 * element. Its name, url and image children then fill that AppInfo, and the image text is fetched
 * as a Bitmap through downloadBitmap. End tags append the finished AppInfo, and the loop stops
 * once the root closes. Exceptions are logged rather than thrown, and the reader is closed in
 * every case.
 */
package com.midevex.tattootattoo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListParser 
{
    private XmlPullParserFactory factory;
    private XmlPullParser parser;
    private URL           url;
    private URLConnection connection;

    /**
     * Set only when the root element closes; it starts false once per instance and is not cleared
     * here, so one instance parses one document.
     */
    private boolean done            = false;
    private int     eventType;

    private String currentTag;
    private String rootTag;
    private String appTag;
    private String nameTag;
    private String imageTag;
    private String urlTag;
  
    /**
     * The entry being built: it is created at an app start tag, filled by child tags, then handed
     * to the list and cleared at the app end tag.
     */
    private AppInfo         currentApp;

    private InputStreamReader reader;
    /**
     * Fetches an image over HTTP and decodes it; returns null when the connection throws an
     * IOException or when BitmapFactory cannot decode the bytes.
     */
    private static Bitmap downloadBitmap(String url) 
    {
    	Bitmap bitmap = null;  
    	try 
    	{  
            URL imageUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection)imageUrl.openConnection();  
            con.setDoInput(true);  
            con.connect();  
            InputStream in = con.getInputStream();  
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            con.disconnect();
        } catch (IOException e) { 
            e.printStackTrace();  
        } 
    	return bitmap;
    }
	/****
	 *  Downloads the app list XML from the given URL and fills MainActivity.appList
	 *  with one entry per app element.
	 */
    public final void parseXmlData(String dataurl)
    {
        try
        {
        	rootTag = "apps";
            appTag = "app";
            imageTag = "image";
            nameTag = "name";
            urlTag = "url";
            Log.i("Parsing:", "Connecting to website");
            factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns the local name, so a prefixed tag still matches
            // by its name alone.
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            url = new URL(dataurl);
            connection = url.openConnection();
            connection.setUseCaches(false);
            // 30000 ms, so the connection attempt gives up after 30 seconds.
            connection.setConnectTimeout(30000);
            reader = new InputStreamReader(connection.getInputStream());
            parser.setInput(reader);
            Log.i("Parsing:", "start parsing");
            eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT && !done)
            {              
                switch(eventType)
                {
                    case XmlPullParser.START_TAG:
                        try{
                        // Each start tag gets its own try, so a failing element is handled here
                        // and parsing continues with the next event.
                        currentTag = parser.getName();
                        if (currentTag.equalsIgnoreCase(rootTag))
                        {
                         // A root start tag replaces the shared list, dropping entries from any
                         // earlier parse.
                         MainActivity.appList = new  ArrayList<AppInfo>();                            
                        }
                        else if (currentTag.equalsIgnoreCase(appTag))
                        {
                         currentApp = new AppInfo();                            
                        }
                        else if (currentTag.equalsIgnoreCase(imageTag))
                        {
                         // nextText returns the element's text and moves to its end tag; the image
                         // download runs inline before the next event is read.
                         currentApp.setImage(downloadBitmap(parser.nextText()));                            
                        }
                        else if (currentTag.equalsIgnoreCase(nameTag))
                        {                        	
                         currentApp.setAppName(parser.nextText());
                        }
                        else if (currentTag.equalsIgnoreCase(urlTag))
                        {
                         currentApp.setAppUrl(parser.nextText());
                                                                 
                        }
                       }
                        catch (Exception e) {
                        // The handler repeats the dispatch so the element still leaves a result:
                        // the root gets a new list and exits the switch, an image is set to null,
                        // and a name or url is read again with nextText.
                        if (currentTag.equalsIgnoreCase(rootTag))
                        {
                         MainActivity.appList = new  ArrayList<AppInfo>();                            
                         break;
                        }
                        else if (currentTag.equalsIgnoreCase(appTag))
                        {
                         currentApp = new AppInfo();                            
                        }
                        else if (currentTag.equalsIgnoreCase(imageTag))
                        {
                         currentApp.setImage(null);                            
                        }
                        else if (currentTag.equalsIgnoreCase(nameTag))
                        {                        	
                         currentApp.setAppName(parser.nextText());
                        }
                        else if (currentTag.equalsIgnoreCase(urlTag))
                        {
                         currentApp.setAppUrl(parser.nextText());
                                                                 
                        }                        
                        Log.e("Exception in parsing data", e.getMessage()); 
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        if (parser.getName() != null)
                            currentTag = parser.getName();

                    if (currentTag.equalsIgnoreCase(appTag))
                    {
                        MainActivity.appList.add(currentApp);
                        currentApp = null;
                        Log.i("Parsing:", ""+MainActivity.appList.size());
                     }                      
                    
                        else if (currentTag.equalsIgnoreCase(rootTag))
                        {
                         // Ends the loop at the closing root tag without reading anything after
                         // it.
                         done = true;                            
                        }
                        break;
                    default:
                        break;
                }

                eventType = parser.next();
             }
            Log.i("Parsing:", "end parsing");
            Log.i("List size:", ""+MainActivity.appList.size());
        }
        catch(Exception e)
        {
            Log.i("Parsing:", "exception in parsing");
            Log.e("in XMLDataParse",e.getMessage());
        }
        finally
        {
            // Closes the reader whether parsing succeeded or failed; the null check covers
            // failures before the reader was opened.
            try { if (reader != null) reader.close(); } catch (IOException e) { e.printStackTrace(); }
        }
    } //END ---------- End parseXmlData()

}
