/*
 * An alert type built on AbstractAlert that keeps the context, activity, target file Uri and list
 * adapter it is created with; the constructor passes context and activity to the base class and
 * also keeps its own copies.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import tattoo.zentetia.ui.adapter.VerticalScrollPageAdapter;
import tattoo.zentetia.ui.widget.alert.AbstractAlert;

public class DeleteFileAlert extends AbstractAlert {

    private final Context ctx;
    private final Activity activity;
    private final Uri filename;
    private VerticalScrollPageAdapter adapter;

    public DeleteFileAlert(final Context ctx, final Activity activity, final Uri filename, final VerticalScrollPageAdapter adapter){
        super(ctx, activity);
        this.ctx = ctx;
        this.activity = activity;
        this.filename = filename;
        this.adapter = adapter;

    }

    @Override
    public void showAlert() {
    }

}
