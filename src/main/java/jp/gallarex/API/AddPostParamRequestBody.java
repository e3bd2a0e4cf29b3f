package jp.gallarex.API;

import java.io.IOException;
import java.nio.charset.Charset;

import jp.gallarex.utils.Check.CheckStringUtils;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Request body that appends a post parameter to another request body.
 */
public class AddPostParamRequestBody extends RequestBody {

    /**
     * The Body.
     */
    final RequestBody body;
    /**
     * The Parameter.
     */
    final String parameter;

    /**
     * Instantiates a new Add post param request body.
     *
     * @param body  the body
     * @param name  the name
     * @param value the value
     */
    AddPostParamRequestBody(RequestBody body, String name, String value) {
        // A multipart body gets no extra parameter: the empty string makes contentLength add zero
        // and writeTo skip the append.
        this.body = body;
        MediaType type = body.contentType();
        String separator = "";
        if (type != null) {
            if (type.type().endsWith("multipart")) {
                parameter = "";
                return;
            }
            // Precondition: any non-multipart body with a content type must be a FormBody, or this
            // cast throws ClassCastException.
            FormBody formBody = (FormBody) body;
            // A separator is needed only after existing fields. For example, body "a=1" plus ("b",
            // "2") writes "a=1&b=2".
            if (formBody.size() > 0) {
                separator = "&";
            }
        }
        this.parameter = separator + name + "=" + value;
    }

    @Override
    public long contentLength() throws IOException {
        // The parameter is written as UTF-8, so count its encoded bytes
        return this.body.contentLength() + this.parameter.getBytes(Charset.forName("UTF-8")).length;
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        this.body.writeTo(bufferedSink);
        if (CheckStringUtils.isNotEmpty(parameter)) {
            bufferedSink.writeString(this.parameter, Charset.forName("UTF-8"));
        }
    }
}
