/*
 * A modal 400 by 200 pane that shows a message and one button per Buttons value; any of these
 * buttons removes the pane from its parent. Making it visible attaches it to the active
 * application's default window if it has no parent yet.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.WindowPane;

public class MessageDialog extends WindowPane {
	public MessageDialog(Message title, Message message, Buttons... buttons) {
		super(title.toString(), new Extent(400), new Extent(200));
		setModal(true);
		Column content = new Column();
		content.add(new Label(message.toString()));
		for (Buttons button : buttons) {
			Button close = new Button(button.name());
			close.addActionListener(e -> getParent().remove(this));
			content.add(close);
		}
		add(content);
	}

	public void setWidth(int width) {
		setWidth(new Extent(width));
	}

	public void setHeight(int height) {
		setHeight(new Extent(height));
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && getParent() == null) {
			// Needs an active Application, since getApplication returns null outside one.
			Application.getApplication().getDefaultWindow().getContent().add(this);
		}
	}
}
