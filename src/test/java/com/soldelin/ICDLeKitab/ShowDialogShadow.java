package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Activity.showDialog as a device runs it: the dialog is created once, with its content, and
 * prepared before every show. Robolectric's own prepares it once only, before its content exists,
 * so an onPrepareDialog that looks up the dialog's views fails. Use with
 * {@code @Config(shadows = ShowDialogShadow.class)}; getLastShownDialogId and getDialogById work
 * as before.
 */
@Implements(Activity.class)
public class ShowDialogShadow extends ShadowActivity {

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		// These names must match ShadowActivity's private fields; if one is renamed there, these
		// reads fail.
		Activity activity = ReflectionHelpers.getField(this, "realActivity");
		// The same map getDialogById reads, so dialogs created here stay visible to it.
		Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(this, "dialogForId");
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			// Created only on the first show of this id, then reused on every later show.
			dialog = ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
			if (dialog == null) {
				// Like Activity.showDialog, a null from onCreateDialog means nothing is shown.
				return false;
			}
			// Runs the dialog's onCreate so its content exists before onPrepareDialog looks up its
			// views.
			ReflectionHelpers.callInstanceMethod(Dialog.class, dialog, "dispatchOnCreate",
					ClassParameter.from(Bundle.class, null));
			dialogs.put(id, dialog);
		}
		// Recorded for cached dialogs too, so getLastShownDialogId always reports this show.
		ReflectionHelpers.setField(this, "lastShownDialogId", id);
		// Called on every show, not only the first.
		ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onPrepareDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog),
				ClassParameter.from(Bundle.class, args));
		dialog.show();
		return true;
	}
}
