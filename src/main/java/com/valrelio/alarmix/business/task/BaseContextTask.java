/*
 * Raw AsyncTask base that keeps the Context its subclasses pass to the database helper.
 */
package com.valrelio.alarmix.business.task;

import android.content.Context;
import android.os.AsyncTask;

public abstract class BaseContextTask extends AsyncTask{

    protected Context context;

    protected BaseContextTask(Context context) {
        this.context = context;
    }

}
