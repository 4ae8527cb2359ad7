/*
 * Wraps a file in an OkHttp RequestBody that streams it to the network in 1 KB chunks and reports
 * cumulative bytes to a FileObserver. The caller builds this with the file and observer, then
 * passes getRequestBody to the HTTP call; OkHttp calls writeTo, which drives the progress
 * callbacks.
 */
package com.evveno.coschoolbase.domain.datasource.api.response;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadFileRequestBody<T> {

    private RequestBody mRequestBody;
    private FileObserver<T> mFileObserver;

    public UploadFileRequestBody(File file, FileObserver<T> fileObserver) {
        // The anonymous body reads mFileObserver only when writeTo runs, so assigning it on the
        // next line still takes effect.
        mRequestBody = createCustomRequestBody(MultipartBody.FORM, file);
        mFileObserver=fileObserver;
    }

    public RequestBody getRequestBody(){
        return mRequestBody;
    }

    private RequestBody createCustomRequestBody(final MediaType contentType,
                                                final File file){

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Read from the file each call, so the length used for progress is the file's size
                // at write time.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {

                Source source=null;
                try {
                    source=Okio.source(file);

                    Buffer buffer=new Buffer();

                    long uploadSize=0,len;

                    // Reads up to 1024 bytes per pass and writes exactly the bytes read. For a
                    // 3000-byte file the chunks are 1024, 1024 and 952, giving progress 34, 68 and
                    // 100 percent.
                    while ((len=source.read(buffer,1024))!=-1){

                        bufferedSink.write(buffer,len);
                        uploadSize+=len;

                        // A null observer simply uploads without progress.
                        if (mFileObserver!=null){
                            mFileObserver.onProgressChange(uploadSize,contentLength());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrown after logging so OkHttp still sees the failure and the request
                    // fails.
                    throw e;
                }finally {
                    // Closes the file source whether the copy finished or threw.
                    Util.closeQuietly(source);
                }
            }
        };
    }
}
