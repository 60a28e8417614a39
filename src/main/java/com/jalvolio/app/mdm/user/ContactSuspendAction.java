package com.jalvolio.app.mdm.user;

import com.jalvolio.app.user.SuspendUserAction;

/** A contact is suspended as any user is. */
public class ContactSuspendAction extends SuspendUserAction {
}
