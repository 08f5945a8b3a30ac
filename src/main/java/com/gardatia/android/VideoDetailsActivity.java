/*
 * Shows one video's details from the launching intent's extras and ties the page to in-app
 * billing. onCreate fills the views, formats the length and tags, decides whether the buy button
 * is shown, registers billingObserver with BillingController and scans past transactions. A
 * matching purchased transaction hides the buy button and posts the video to the server through
 * addVideoToUser. Success there sets purchased, which later makes the back key also open
 * GardaTiaActivity. onResume sends the user to ErrorActivity whenever getNetworkType reports no
 * connection.
 */
package com.gardatia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.google.android.apps.analytics.i;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class VideoDetailsActivity extends Activity {
	/**
	 * Both title and titleCopy end up holding the "title" extra once onCreate has run.
	 */
	String title = "";
	String titleCopy = "";
	/**
	 * Value of the "url" extra: sent as video_id in the server post and, lowercased, part of the
	 * product id that checkPurchases expects.
	 */
	String videoUrl;
	Long fileSize;
	Integer videoLength;
	/**
	 * Price from the intent, -1 when the extra is absent; any value at or below zero keeps the buy
	 * button hidden.
	 */
	Float price;
	private Button buyButton;
    private AbstractBillingObserver billingObserver;
    private Button shareButton;
	/**
	 * Becomes true only after addVideoToUser's post returns without an exception; onKeyDown reads
	 * it for the back key.
	 */
	private Boolean purchased = false;
    Typeface robotoMediumFont;
    Typeface robotoMediumItalicFont;
    Typeface robotoBlackFont;
    Typeface robotoRegularFont;
    Typeface robotoLightFont;
    static Boolean sharedFlag = false;
    /**
     * The "mine" extra as text: onCreate compares it with "false", and checkPurchases sets it to
     * "true".
     */
    String mine;

    i analyticsTracker;
	
	/**
	 * The only id that onCreateDialog builds a dialog for; any other id gives null.
	 */
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	
    /**
     * Re-runs the same transaction scan that onCreate performs at its end.
     */
    public final void onPurchaseCheck() {
        checkPurchases();
    }
    
    /**
     * Relies on billingObserver and buyButton having been set in onCreate. When billing is
     * supported, transactions are restored only if the observer has not restored them yet, and the
     * buy button, disabled in onCreate, becomes tappable. Enabling it leaves its visibility,
     * decided in onCreate, unchanged.
     */
    public final void onBillingSupportChecked(boolean isSupported) {
        if (isSupported) {
            if (!billingObserver.isTransactionsRestored()) {
                BillingController.restoreTransactions(this);
            }
            buyButton.setEnabled(true);
        } else {
            showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
        }
    }
    
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			dialog = 	new AlertDialog.Builder(this)
			.setTitle(R.string.billing_not_supported_title)
			.setIcon(android.R.drawable.stat_sys_warning)
			.setMessage(R.string.billing_not_supported_message)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, null)
			.create();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	
	// registers the purchased video with the user's account on the server
	private void addVideoToUser() {
		// The form has two fields, user and video_id, taken from the stored account and videoUrl;
		// with no stored account the user field is sent as an empty string.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		String userAccount = getSharedPreferences("GardaTiaPrefsFile", MODE_PRIVATE).getString("user_account", "");
		nameValuePairs.add(new BasicNameValuePair("user", userAccount));
		nameValuePairs.add(new BasicNameValuePair("video_id", videoUrl));
		String url = EncodedStrings.decodeEncoded1()+EncodedStrings.decodeEncoded2()+EncodedStrings.decodeEncoded11();
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter("http.useragent", EncodedStrings.decodeEncoded10());
		BasicHttpContext localContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(url);
		try {
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			// Each name-value pair becomes one text part of a browser-compatible multipart body.
			for (int index = 0; index < nameValuePairs.size(); index++) {
				entity.addPart(nameValuePairs.get(index).getName(), new StringBody(nameValuePairs.get(index).getValue()));
			}
			httpPost.setEntity(entity);
			// The response body is read into a string and dropped, so success means only that no
			// exception was thrown.
			EntityUtils.toString(httpClient.execute(httpPost, localContext).getEntity());
			purchased = true;
		} catch (Exception e) {
			// Any failure, including while building the body, ends here: purchased stays false,
			// and an alert is shown whose OK button gets a PaymentErrorMailListener.
			analyticsTracker.a("Error", "VideoDetails/addVideoToUser", userAccount+"/"+videoUrl);
			new AlertDialog.Builder(this)
			.setTitle("Error ")
			.setIcon(null)
			.setMessage("An error was occured during payment, please contact us via e-mail at info@fitvideo.example. Please include your email address and video title you purchased recently.")
			.setNegativeButton("OK", new PaymentErrorMailListener(this))
			.show();
		}
	}
	
	/**
	 * Scans every transaction BillingController returns for this context. A purchased one whose
	 * productId equals "npvideo_" plus the lowercased videoUrl counts as this video, so videoUrl
	 * "Abs01" matches product "npvideo_abs01". Each match hides the buy button, leaves the share
	 * button visible, sets mine to "true" and calls addVideoToUser, so two matching transactions
	 * post twice. It needs videoUrl, buyButton and shareButton to be set first.
	 */
	private void checkPurchases() {
		List<Transaction> transactions = BillingController.getTransactions(this);
		for (Transaction t : transactions) {
			if (t.purchaseState == Transaction.PurchaseState.PURCHASED && t.productId.equals("npvideo_"+videoUrl.toLowerCase())) {
				buyButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.GONE);
				shareButton.setVisibility(View.VISIBLE);
				mine = "true";
				addVideoToUser();
			}
		}
	}
    
	// 0 = no connection, 1 = wifi, 2 = mobile
	public final int getNetworkType() {
	    // A null active network, or one that is not connected, gives 0.
	    ConnectivityManager myManager = (ConnectivityManager) this.getSystemService(VideoDetailsActivity.CONNECTIVITY_SERVICE);
	    NetworkInfo myNetworkInfo = myManager.getActiveNetworkInfo();
	    if (myNetworkInfo != null && myNetworkInfo.isConnected()) {
	        // connected to the internet
	        if (myNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	            return 1;
	        } else if (myNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
	            return 2;
	        }
	    } else {
	        // not connected to the internet
	    	return 0;
	    }
	    // A connected network of any type other than wifi or mobile also ends here with 0, the
	    // same result as no connection.
	    return 0;
	}

	/**
	 * The search key opens SearchActivity, and the back key opens GardaTiaActivity only after a
	 * successful addVideoToUser. Both keys still pass to super.onKeyDown, so the default back
	 * handling runs after that start too.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			startActivity(new Intent(this, SearchActivity.class));
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && purchased) {
			startActivity(new Intent(this, GardaTiaActivity.class));
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Undoes the registerObserver call made in onCreate before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		BillingController.unregisterObserver(billingObserver);
		super.onDestroy();
	}

	/**
	 * This runs on every return to the foreground, not only after creation, so losing the
	 * connection while away also leads to ErrorActivity. This activity is not finished and stays
	 * beneath it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		switch (getNetworkType()) {
		case 0:
			Intent intent = new Intent(this, ErrorActivity.class);
			intent.putExtra("title", "No connection");
			intent.putExtra("message", ErrorMessages.noConnectionMessage);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
	}

	/**
	 * Every branch, including ids not listed, returns true, so each selection is reported as
	 * handled. Both mail items build a send intent of type message/rfc822 and show a chooser. When
	 * no app can take it, the ActivityNotFoundException is caught and a short toast appears
	 * instead.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.cmenu_sendfeedback:
        	Intent email = new Intent(Intent.ACTION_SEND);
        	email.setType("message/rfc822");
        	email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@fitvideo.example"});
        	email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for FitVideo android app");
        	email.putExtra(Intent.EXTRA_TEXT, "");
        	try {
        		startActivity(Intent.createChooser(email, "Send mail..."));
        	} catch (android.content.ActivityNotFoundException ex) {
        		analyticsTracker.a("Error", "VideoDetails/onOptionsItemSelected", "ActivityNotFoundException");
        		Toast.makeText(VideoDetailsActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        	}
           return true;
        case R.id.cmenu_credits:
        	CreditsDialogs.create(this).show();
           return true;
        case R.id.cmenu_bugreport:
        	Intent emailBug = new Intent(Intent.ACTION_SEND);
        	emailBug.setType("message/rfc822");
        	emailBug.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@fitvideo.example"});
        	emailBug.putExtra(Intent.EXTRA_SUBJECT, "Bugreport for FitVideo android app");
        	emailBug.putExtra(Intent.EXTRA_TEXT, "Description of the bug and how to replicate:");
        	try {
        		startActivity(Intent.createChooser(emailBug, "Send mail..."));
        	} catch (android.content.ActivityNotFoundException ex) {
        		analyticsTracker.a("Error", "VideoDetailsActivity/onOptionsItemSelected", "ActivityNotFoundException");
        		Toast.makeText(VideoDetailsActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        	}
           return true;
        default:
            return true;
	    }
	}
	 
	public static void onRequestPurchaseResponse() {
	}
	
	public static void onSubscriptionChecked() {
	}

	public void showAboutActivity(View view) {
		startActivity(new Intent(this, AboutActivity.class));
	}

	public void showSearchActivity(View view) {
		startActivity(new Intent(this, SearchActivity.class));
	}

	public void showVideosActivity(View view) {
		startActivity(new Intent(this, GardaTiaActivity.class));
	}

	/**
	 * Order matters here: billingObserver must exist before registerObserver, and buyButton and
	 * shareButton must be looked up before checkPurchases uses them at the end.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        billingObserver = new VideoBillingObserver(this, this);
        analyticsTracker = i.a();
        analyticsTracker.a("UA-XXXXXXXX-X", this);
        analyticsTracker.a("/Video_details");
		setContentView(R.layout.videodetails);
		
		ImageButton quicktip1;
		ImageButton quicktip2;
		ImageButton quicktip3;
		quicktip1 = (ImageButton) findViewById(R.id.vdquick1);
		quicktip2 = (ImageButton) findViewById(R.id.vdquick2);
		quicktip3 = (ImageButton) findViewById(R.id.vdquick3);
		SharedPreferences sp = getSharedPreferences("0", MODE_PRIVATE); //preference file name; private mode
		String sf = sp.getString("np_vd_quicktip", "0"); //default value is 0
		if (sf.equals("0")) { //will run the first time the user starts the activity
			SharedPreferences.Editor spe = sp.edit();
			spe.putString("np_vd_quicktip", "1");
			spe.commit();
			quicktip1.setVisibility(View.VISIBLE);
		}
		// Each tip's listener is given that tip and the next one, chaining tip 1 to 2 to 3; only
		// the first tip is made visible here, and only while the stored flag is still "0".
		quicktip1.setOnClickListener(new ButtonSwapListener(this, quicktip1, quicktip2));
		quicktip2.setOnClickListener(new ButtonVisibilityListener(this, quicktip2, quicktip3));
		quicktip3.setOnClickListener(new HideButtonListener(this, quicktip3));
		
		buyButton = (Button) findViewById(R.id.buy);
		// The button starts disabled; onBillingSupportChecked enables it, and the price check
		// further down decides whether it is shown.
		buyButton.setEnabled(false);
		buyButton.setVisibility(View.GONE); //gone not only invisible
		
        final Intent intent = getIntent();
		
		TextView title_ins = (TextView) findViewById(R.id.video_title);
		TextView d_value = (TextView) findViewById(R.id.description);
		ImageButton bigImage_base = (ImageButton) findViewById(R.id.previewimage);
		TextView downloads_base = (TextView) findViewById(R.id.downloads);
		TextView downloads_ins = (TextView) findViewById(R.id.downloads_val);
		TextView released_base = (TextView) findViewById(R.id.released);
		TextView r_val_ins = (TextView) findViewById(R.id.released_val);
		TextView pm_ins = (TextView) findViewById(R.id.primemuscles_val);
		TextView length_base = (TextView) findViewById(R.id.videolength_details);
		shareButton = (Button) findViewById(R.id.share);
		
		mine = intent.getStringExtra("mine").toString();
		// The big image URL is set as the button's tag before the button is handed to
		// ImageLoadTask.
		bigImage_base.setTag(intent.getStringExtra("bigimage"));
		new ImageLoadTask().execute(bigImage_base);
		videoUrl = intent.getStringExtra("url");
		// Defaults when an extra is absent: price -1, file size 0 and length 0.
		price = intent.getFloatExtra("price", -1);
		fileSize = intent.getLongExtra("filesize", 0);
		videoLength = intent.getIntExtra("videolength", 0);
		
		robotoMediumFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		robotoMediumItalicFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-MediumItalic.ttf");
		robotoBlackFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
		robotoRegularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		robotoLightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		
		title_ins.setTypeface(robotoMediumFont);
		shareButton.setTypeface(robotoMediumFont);
		buyButton.setTypeface(robotoMediumFont);
		downloads_base.setTypeface(robotoMediumItalicFont);
		downloads_ins.setTypeface(robotoRegularFont);
		released_base.setTypeface(robotoMediumItalicFont);
		r_val_ins.setTypeface(robotoBlackFont);
		pm_ins.setTypeface(robotoBlackFont);
		d_value.setTypeface(robotoLightFont);
		length_base.setTypeface(robotoMediumFont);
		
        title = intent.getStringExtra("title");
        title_ins.setText(intent.getStringExtra("title"));
        titleCopy = intent.getStringExtra("title");
        r_val_ins.setText(intent.getStringExtra("release"));
        
        // Tags are joined with two spaces between entries and none after the last, so {"abs",
        // "back"} gives "abs  back" and an empty array gives an empty string.
        String[] tags = intent.getStringArrayExtra("tags");
        String names = "";
        for (int i = 0; i < tags.length; i++) {
        	names += tags[i];
        	if (i != tags.length-1) {
        		names += "  ";
        	}
        }
        
        pm_ins.setText(names);
        // Shows 1 when the downloads extra is absent.
        downloads_ins.setText(Integer.toString(intent.getIntExtra("downloads", 1)));

		// The description is parsed as HTML, so markup inside it formats the text instead of being
		// shown literally.
		d_value.setText(Html.fromHtml(intent.getStringExtra("description")));
		// full hours are dropped; only minutes and seconds are shown
		int videoLengthRest = videoLength%3600;
		// For 3725 seconds, 3725 % 3600 = 125, which gives 2 minutes and 5 seconds, shown as
		// "02:05" after the padding below.
		int videoLengthMin = videoLengthRest/60;
		int videoLengthSec = videoLengthRest%60;
        String videoLengthString = "";
        
        // Values under 10 get a leading zero, so 7 minutes 3 seconds becomes "07:03".
        if (videoLengthMin<10) {
        	videoLengthString = "0"+videoLengthMin;
        } else {
        	videoLengthString = videoLengthMin + "";
        }
        if (videoLengthSec<10) {
        	videoLengthString += ":0"+videoLengthSec;
        } else {
        	videoLengthString += ":"+videoLengthSec;
        }
        length_base.setText(videoLengthString);
		
		// The button appears only when the price is above zero and mine is exactly "false"; a
		// price of 1.99 with mine "true" keeps it hidden.
		buyButton.setVisibility(View.GONE);
		if (price <= 0) {
			buyButton.setVisibility(View.GONE);
		} else if (mine.equals("false")) {
			buyButton.setVisibility(View.VISIBLE);
		}
		
		buyButton.setOnClickListener(new BuyClickListener(this));

		BillingController.registerObserver(billingObserver);
        BillingController.checkBillingSupported(this);
        BillingController.checkSubscriptionSupported(this);
        
        // Runs after the price check, so a past purchase can still hide a buy button that was just
        // made visible.
        checkPurchases();

		bigImage_base.setOnClickListener(new VideoPlayClickListener(this));
		
		shareButton.setOnClickListener(new ShareClickListener(this));
	}
}
