/*
 * Pairs a text key with format arguments and resolves it through a TextManager, chosen from a
 * user's locale or, in toString, from the active application's user, or the root locale when no
 * application is active.
 */
package com.jalvolio.i18n;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.app.Application;

import java.text.MessageFormat;
import java.util.Locale;

/** A message key, or a literal text (an unknown key translates to itself), with its arguments. */
public class Message {
	private final String _key;
	private final Object[] _args;

	public Message(String key) {
		this(key, new Object[0]);
	}

	private Message(String key, Object[] args) {
		_key = key;
		_args = args;
	}

	public Message args(Object... args) {
		// Returns a new Message; the receiver, such as a shared constant, keeps its own arguments.
		return new Message(_key, args);
	}

	public String getTranslatedText(TextManager textManager) {
		String text = textManager.getText(_key);
		// MessageFormat runs only with arguments: "Hello {0}" with 5 gives "Hello 5", while
		// without arguments braces stay as written.
		return _args.length == 0 ? text : MessageFormat.format(text, _args);
	}

	public String getTranslatedText(ApplicationUser user) {
		return getTranslatedText(TextManager.getInstance(user.getLocale(), user.getApplicationAccount()));
	}

	@Override
	public String toString() {
		Application app = Application.getApplication();
		return app != null ? getTranslatedText(app.getApplicationUser())
			: getTranslatedText(TextManager.getInstance(Locale.ROOT, null));
	}
}
