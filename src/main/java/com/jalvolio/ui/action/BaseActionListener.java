/*
 * Common abstract base for Echo2 action listeners; subclasses supply actionPerformed.
 */
package com.jalvolio.ui.action;

import nextapp.echo2.app.event.ActionListener;

public abstract class BaseActionListener implements ActionListener {
}
