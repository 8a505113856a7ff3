/*
 * Binds a SimpleCredentials object through BaseHolder. By default it uses R.id.simple_credentials,
 * and the second constructor accepts any other id.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCredentials;

public class SimpleCredentialsHolder extends BaseHolder<SimpleCredentials> {

    public SimpleCredentialsHolder(View view) {
        this(view, R.id.simple_credentials);
    }

    public SimpleCredentialsHolder(View view, int layoutId) {
        super(view, layoutId);
    }
}
