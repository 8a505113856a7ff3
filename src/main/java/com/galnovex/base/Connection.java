/*
 * Declares the one callback that Signaller's binder runs with each bundle a client sends.
 */
package com.galnovex.base;

import android.os.Bundle;

/**
 * The side of a bound service that receives what a client hands over through a Signaller.
 */
public interface Connection {
  void onAction(Bundle bundle);
}
