/*
 * A predicate over Persistent objects; and joins two, short-circuiting after a failed first.
 */
package com.jalvolio.or.expression;

import com.jalvolio.or.Persistent;

public interface Expression {
	boolean matches(Persistent object);

	default Expression and(Expression other) {
		return object -> matches(object) && other.matches(object);
	}
}
