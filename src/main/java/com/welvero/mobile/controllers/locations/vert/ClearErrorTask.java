/*
 * Clears the error shown on one text input layout, packaged as a Runnable so it can be posted to
 * run later.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorTask implements Runnable
{
  public final TextInputLayout layout;
  public final int action;

  public ClearErrorTask(TextInputLayout layout, int action)
  {
    this.action = action;
    this.layout = layout;
  }

  @Override
  public final void run()
  {
    // Every action value, including codes outside 1 to 8 that reach the final line, ends in the
    // same setError(null) call, so the action never changes the outcome.
    switch (action)
    {
      case 1:
        this.layout.setError(null);
        return;
      case 2:
        this.layout.setError(null);
        return;
      case 3:
        this.layout.setError(null);
        return;
      case 4:
        this.layout.setError(null);
        return;
      case 5:
        this.layout.setError(null);
        return;
      case 6:
        this.layout.setError(null);
        return;
      case 7:
        this.layout.setError(null);
        return;
      case 8:
        this.layout.setError(null);
        return;
    }

    this.layout.setError(null);
  }
}
