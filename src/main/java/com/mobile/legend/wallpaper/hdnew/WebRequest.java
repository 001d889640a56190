/*
 * Sends the given fields as one URL-encoded form in an HTTP POST and returns the whole response
 * body as a string. Any IOException along the way gives an empty string instead, such as a refused
 * connection or an error status that makes getInputStream throw.
 */
package com.mobile.legend.wallpaper.hdnew;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts form fields to a URL and returns the answer's body, or "" when the request fails.
 */
public class WebRequest {

    public String fetch(String url, HashMap<String, String> fields) {
        try {
            StringBuilder form = new StringBuilder();
            // Fields {a=1, b=x y} become a=1&b=x+y. The pair order follows the HashMap's
            // iteration, and an empty map sends an empty body.
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream output = connection.getOutputStream();
            output.write(form.toString().getBytes("UTF-8"));
            output.close();

            InputStream input = connection.getInputStream();
            // The \\A delimiter matches only at the start of input, so one next() returns the
            // whole stream. An empty body leaves hasNext false and gives "".
            Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            input.close();
            return body;
        } catch (IOException e) {
            return "";
        }
    }
}
