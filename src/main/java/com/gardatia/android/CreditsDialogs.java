/*
 * Builds a credits AlertDialog but does not show it; the caller must call show(). The body is a
 * padded TextView whose email addresses can be tapped.
 */
package com.gardatia.android;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.TextView;

public final class CreditsDialogs {

	public static AlertDialog create(Context context) {
		final TextView message = new TextView(context);
		final SpannableString s = new SpannableString("Design: Anna Berg\nanna@studio.example"+
														"\n\nApplication: Peter Hall\npeter@studio.example");
		// Linkify turns the email addresses into mailto spans. Without the LinkMovementMethod set
		// two lines below, taps on those spans would do nothing.
		Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);
		message.setText(s);
		message.setMovementMethod(LinkMovementMethod.getInstance());
		message.setPadding(20, 20, 20, 20);
		message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		return new AlertDialog.Builder(context)
		.setTitle("Credits")
		.setCancelable(true)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setPositiveButton("OK", null)
		.setView(message)
		.create();
	}

}
