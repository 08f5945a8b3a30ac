/*
 * Adapts a VideoCatalog to list rows. getCount comes from the catalog, and getView fills a reused
 * or newly inflated videoitem row by reading the same position from each of the catalog's lists.
 */
package com.gardatia.android;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoListAdapter extends BaseAdapter {

    Typeface mediumFont;
    Typeface blackFont;
    Context context = null;
    private VideoCatalog videoData = null;

    /**
     * Both fonts are loaded from assets once here and shared by every row, instead of being loaded
     * on each getView call.
     */
    public VideoListAdapter(Context context, VideoCatalog vd) {
        this.context = context;
        this.videoData = vd;
        this.mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        this.blackFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
    }

    @Override
    public final int getCount() {
        return videoData.getCount();
    }

    /**
     * getItem returns null and getItemId returns 0, so click handlers must look rows up by
     * position in the catalog instead.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView (int position, View convertView, ViewGroup parent) {

    	View videoItem = null;
    	// A reused convertView still holds the previous row's content. That is why every field
    	// below is set or reset again for each position.
    	if (convertView == null) {
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           	videoItem = inflater.inflate(R.layout.videoitem, parent, false);
    	}
    	else {
    		videoItem = convertView;
    	}

        Drawable back = videoItem.getBackground();
    	// mutate gives this view its own drawable state, so changing the tile mode does not affect
    	// other views that share the same background resource.
    	if (back!=null && back instanceof BitmapDrawable) {
    		((BitmapDrawable) back).mutate();
    		((BitmapDrawable) back).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    	}

        TextView title = (TextView)videoItem.findViewById(R.id.title);
        title.setText(videoData.getTitles().get(position));
        TextView title_price = (TextView)videoItem.findViewById(R.id.title_price);
        TextView videolength = (TextView)videoItem.findViewById(R.id.videolength);
        ImageView videoicon = (ImageView)videoItem.findViewById(R.id.video_icon);
        // The icon is cleared and the price label hidden before the branch below. This stops a
        // reused paid row from showing its price on a free or owned row.
        videoicon.setImageDrawable(null);


        title.setTypeface(mediumFont);
        title_price.setTypeface(blackFont);
        title_price.setVisibility(View.GONE);

        // An owned item ("true") always gets the owned icon, whatever its price. Otherwise a
        // negative price such as "-1" marks it free, and any other price, such as "4.99", shows
        // the price icon and that text plus a suffix.
        if (videoData.getMines().get(position).equals("true")) {
            videoicon.setImageDrawable(context.getResources().getDrawable(R.drawable.videolistitem_my));
        }
        else if (Float.valueOf(videoData.getPrices().get(position))<0) {
            videoicon.setImageDrawable(context.getResources().getDrawable(R.drawable.videolistitem_free));
        }
        else {
            videoicon.setImageDrawable(context.getResources().getDrawable(R.drawable.videolistitem_price));
            title_price.setText(videoData.getPrices().get(position)+EncodedStrings.decodeEncoded8());
            title_price.setVisibility(View.VISIBLE);
        }

        // Length in seconds. Hours are dropped: 3725 becomes 125, shown
        // as "02:05".
        Integer vlength = Integer.valueOf(videoData.getVideoLengths().get(position));
        vlength = ( vlength.intValue() % 3600 );
        int min1 = vlength / 60;
        int sec1 = vlength % 60;

       	// Each part is zero-padded to two digits. For 65 seconds, min1 is 1 and sec1 is 5, so the
       	// text is "01:05".
       	String time1 = (min1<10?"0":"")+min1+":"+(sec1<10?"0":"")+sec1;
        videolength.setText(time1);
        videolength.setTypeface(mediumFont);

        ImageView icon_image = (ImageView)videoItem.findViewById(R.id.icon_image);
        // The thumbnail comes from the catalog's bitmap list at the same position, so that list
        // must also hold an entry per row.
        icon_image.setImageBitmap(videoData.getBitmaps().get(position));

        return videoItem;
    }


}
