/*
 * Helpers for testing colour data. postDataToServer flattens three lists of byte arrays into JSON
 * integer arrays, adds the alpha value and posts the object to a fixed local address. It waits for
 * the reply and returns the response body as a string. The two GenerateColors overloads build
 * colour triples: every combination below the given limits, or a count of random ones.
 */
package com.zentetia.app.util.helper;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestHelper {

    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    public static String postDataToServer(List<byte[]> b1, List<byte[]> b2, float Alpl, List<byte[]> res) throws IOException, JSONException {
        OkHttpClient client = new OkHttpClient();
        String url = "http://10.0.3.2:8889";
        JSONObject object = new JSONObject();
        JSONArray b1Arr = new JSONArray();
        JSONArray b2Arr = new JSONArray();
        JSONArray resArr = new JSONArray();
        // Masking with 0xFF turns each signed byte into 0 to 255, for example -16 becomes 240;
        // arrays are concatenated, so their boundaries are not kept in the JSON.
        for (byte[] b : b1)
        {
            for (byte bb : b)
                b1Arr.put(bb & 0xFF);
        }
        for (byte[] b : b2)
        {
            for (byte bb : b)
                b2Arr.put(bb & 0xFF);
        }
        for (byte[] b : res)
        {
            for (byte bb : b)
                resArr.put(bb & 0xFF);
        }
        object.put("b1", b1Arr);
        object.put("b2", b2Arr);
        object.put("res", resArr);
        object.put("alpha", Alpl);
        RequestBody body = RequestBody.create(JSON, object.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // execute() blocks until the response arrives, so callers must stay off the Android main
        // thread.
        Response response = client.newCall(request).execute();
        return response.body().string();
    }


    /**
     * Returns every {r,g,b} with each component from zero up to its limit minus one, so limits
     * 2,2,2 give eight triples; any limit of zero or less gives an empty list.
     */
    public static ArrayList<int[]> GenerateColors(int rmax, int gmax, int bmax, float maxa) {
        ArrayList<int[]> res = new ArrayList<>();
        // color : int[3]
        for (int r = 0; r < rmax; r++)
            for (int g = 0; g < gmax; g++)
                for (int b = 0; b < bmax; b++) {
                    int[] t = {r,g,b};
                    res.add(t);
                }
        return res;
    }

    /**
     * Each component is a random 0 to 255 cast to byte, so values above 127 are stored as
     * negatives.
     */
    public static ArrayList<byte[]> GenerateColors(int count) {
        ArrayList<byte[]> res = new ArrayList<>();
        Random rand = new Random();
        for (int i = 0; i < count; i++)
        {
            byte[] t = {(byte)rand.nextInt(256),(byte)rand.nextInt(256),(byte)rand.nextInt(256)};
            res.add(t);
        }
        return res;
    }
}
