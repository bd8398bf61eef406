// Stand-in for Glide's entry point (Glide 4 needs androidx at run time): with(context) starts a request.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestBuilder with(Context context) {
        return new RequestBuilder(context);
    }
}
