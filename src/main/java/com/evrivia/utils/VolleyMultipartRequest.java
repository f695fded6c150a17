/*
 * Extends Volley's Request to send a multipart/form-data body. Subclasses override getParams() for
 * text fields and getByteData() for files; getBody() writes all text parts first, then all file
 * parts, each opened by a boundary line and closed by one final delimiter. The boundary is fixed
 * when the request is built, so the Content-Type header and the body use the same one. On success
 * the unparsed NetworkResponse goes to the listener.
 */
package com.evrivia.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A multipart/form-data request: text parts from getParams(), file parts from getByteData().
 * The listener gets the raw NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * apiclient- followed by the millisecond clock at construction; by multipart rules it must not
     * appear inside any part's content.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * File parts by field name. None by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Subclasses return field name to DataPart; null adds no file parts and leaves only text
        // parts and the closing delimiter.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Volley's Request.getParams() returns null unless overridden, which gives no text
            // parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value would be written as the text "null", so such a field is left
                    // out entirely.
                    if (entry.getValue() == null) {
                        continue;
                    }
                    // For a field x with value 1 and encoding UTF-8, this writes --B, the
                    // Content-Disposition line with name="x", the text/plain line, an empty line,
                    // then 1, each ended by CRLF, where B is the boundary.
                    write(out, TWO_HYPHENS + boundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(out, "Content-Type: text/plain; charset=" + getParamsEncoding() + LINE_END + LINE_END);
                    write(out, entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(out, TWO_HYPHENS + boundary + LINE_END);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.fileName + "\"" + LINE_END);
                    // A null type drops the part's Content-Type line; the empty line that ends the
                    // part headers is still written.
                    if (part.type != null) {
                        write(out, "Content-Type: " + part.type + LINE_END);
                    }
                    write(out, LINE_END);
                    // File bytes go in as they are, unlike the text written through write().
                    out.write(part.content);
                    write(out, LINE_END);
                }
            }
            // The closing delimiter adds -- after the boundary and ends the body.
            write(out, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // The exception is printed and whatever was written so far is returned as the body.
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private void write(ByteArrayOutputStream out, String text) throws UnsupportedEncodingException {
        // Encoded with getParamsEncoding(), UTF-8 unless overridden, the same charset the text
        // parts declare.
        byte[] bytes = text.getBytes(getParamsEncoding());
        out.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // No parsing: the response passes through whole, with a cache entry built from its
        // headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Volley calls this on the main thread by default, so the listener may touch views.
        mListener.onResponse(response);
    }

    /**
     * One file part: its file name, bytes and MIME type.
     */
    public static class DataPart {
        /**
         * getBody() reads these private fields directly, which Java allows from the enclosing
         * class.
         */
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String mimeType) {
            this.fileName = fileName;
            this.content = content;
            this.type = mimeType;
        }
    }
}
