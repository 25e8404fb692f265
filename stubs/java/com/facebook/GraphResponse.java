// Stand-in for com.facebook.GraphResponse (Facebook SDK 4.x): handed to a GraphRequest's callback
// beside the object; the app reads nothing from it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
