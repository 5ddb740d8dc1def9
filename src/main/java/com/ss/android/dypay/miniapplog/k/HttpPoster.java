/*
 * Sends one HTTP request with a byte body and caller headers, and returns the reply as bytes. It
 * opens the connection, sets a TLS socket factory for HTTPS, adds the headers and asks for gzip,
 * then writes the body and checks for status 200. The reply is read line by line, unzipped when
 * gzip-encoded, and parsed as a JSON object. A Set-Cookie field is added before the reply is
 * returned, and a status other than 200, or any other failure of the request, surfaces as
 * HttpException2.
 */
package com.ss.android.dypay.miniapplog.k;

import android.text.TextUtils;

import com.ss.android.dypay.activity.entrance.ActivityUtils;
import com.ss.android.dypay.miniapplog.h.HttpException2;
import com.ss.android.dypay.miniapplog.h.HttpResponse;
import com.ss.android.dypay.miniapplog.i.HttpConstants;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpPoster {

    public HttpResponse post(String url, byte[] body, Map headers) throws HttpException2 {
        // The cast runs outside the try, so a map that is not a HashMap raises ClassCastException
        // to the caller.
        HashMap headerMap = (HashMap) headers;
        HttpURLConnection httpURLConnection;
        InputStream inputStream;
        DataOutputStream dataOutputStream = null;
        BufferedReader bufferedReader = null;
        String response = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            if (httpURLConnection instanceof HttpsURLConnection) {
                try {
                    SSLContext instance = SSLContext.getInstance("TLS");
                    // Null arguments make the context use the default key managers, trust managers
                    // and random source. If any step fails, the connection keeps its default
                    // factory.
                    instance.init(null, null, null);
                    ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(new TlsSocketFactory(instance.getSocketFactory()));
                } catch (Throwable ignored) {
                }
            }
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(HttpConstants.REQUEST_METHODS[1]);
            if (!headerMap.isEmpty()) {
                Iterator it = headerMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // TextUtils.isEmpty treats null as empty, so pairs with a null or empty key or
                    // value are dropped.
                    if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                        httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            // This is set after the caller headers, so it replaces any Accept-Encoding they
            // supplied.
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            // A null or zero-length body opens no output stream, so nothing is written.
            if (body != null && body.length > 0) {
                dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                dataOutputStream.write(body);
                dataOutputStream.flush();
                dataOutputStream.close();
            }
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode != 200) {
                throw new HttpException2(responseCode, httpURLConnection.getResponseMessage());
            }
            // Bodies of 10 MB or more are not read
            if (httpURLConnection.getContentLength() < 10485760) {
                inputStream = httpURLConnection.getInputStream();
                if ("gzip".equalsIgnoreCase(httpURLConnection.getContentEncoding())) {
                    bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                }
                // available() only sizes the starting buffer; the builder grows as lines are
                // appended.
                StringBuilder sb = new StringBuilder(inputStream.available());
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                    // readLine strips line ends, so every line, the last one included, ends with a
                    // single newline.
                    sb.append("\n");
                }
                response = sb.toString();
                JSONObject jsonObject = new JSONObject(response);
                // org.json removes a key that is put with a null value, so the field is absent
                // when the reply has no Set-Cookie header.
                jsonObject.put("Set-Cookie", httpURLConnection.getHeaderField("Set-Cookie"));
                response = jsonObject.toString();
            }
            if (!TextUtils.isEmpty(httpURLConnection.getHeaderField("X-Auth-Block"))) {
            }
        } catch (Throwable throwable) {
            // HttpException2 is rethrown as it is; any other failure is passed on inside one, with
            // the code -1 that HttpURLConnection gives when there is no valid HTTP reply.
            if (throwable instanceof HttpException2) {
                throw (HttpException2) throwable;
            }
            throw (HttpException2) new HttpException2(-1, throwable.toString()).initCause(throwable);
        } finally {
            ActivityUtils.closeQuietly(dataOutputStream);
            ActivityUtils.closeQuietly(bufferedReader);
            ActivityUtils.closeQuietly(null);
            ActivityUtils.closeQuietly(null);
        }
        // The status is fixed at 200 because any other code throws above.
        return new HttpResponse(200, response != null ? response.getBytes() : new byte[0]);
    }
}
