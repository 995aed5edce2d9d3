/*
 * Callback that a dialog uses to hand back a View together with an int id.
 */
package com.example.ningpeng.goldnews.view;

import android.view.View;

public interface DialogView {
    void dialogSuccess(View view,int id);
}
