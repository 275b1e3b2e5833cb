package app.state;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GET off the main thread; the body comes back to the handler as a message with the
 * given what and the text under "result". A failed request sends nothing.
 */
public final class HttpHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpHelper() {
    }

    public static void get(Handler handler, String url, int what) {
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpHelper", "GET failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                Message msg = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putString("result", body);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}
