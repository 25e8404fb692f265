/*
 * Wraps android.util.Log at verbose, debug, info and error levels behind one static flag, so while
 * DEBUG stays false, as shown, every call returns without writing anything.
 */
package com.ralnonex.flickableview;

import android.util.Log;

public class LogUtil
{

    public static final boolean DEBUG = false;

    public static void V(String tag, String msg)
    {
        if (DEBUG)
        {
            Log.v(tag, msg);
        }
    }

    public static void D(String tag, String msg)
    {
        if (DEBUG)
        {
            Log.d(tag, msg);
        }
    }

    public static void I(String tag, String msg)
    {
        if (DEBUG)
        {
            Log.i(tag, msg);
        }
    }

    public static void E(String tag, String msg)
    {
        if (DEBUG)
        {
            Log.e(tag, msg);
        }
    }

}
