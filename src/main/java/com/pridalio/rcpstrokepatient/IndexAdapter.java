/*
 * Builds each row of the index list: the title text at the font size stored in the shared settings
 * preferences, and an icon picked by looking the title up in eight placeholder resource arrays.
 * Rows are reused when the list hands back a converted view, so every part of the row is set again
 * on each call. The adapter holds no font state of its own; a call to notifyDataSetChanged after
 * the preference changes is what makes rows pick up a new size.
 */
package com.pridalio.rcpstrokepatient;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class IndexAdapter extends ArrayAdapter
{
         /**
          * Field initializers run after the ArrayAdapter constructor has stored the context, so
          * getContext() already returns it here.
          */
         LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         private SharedPreferences prefs;
         Context context;
         
         public IndexAdapter(Context context, int textViewResourceId, String[] objects)
         {
          super(context, textViewResourceId, objects);
          prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
          this.context = context;
         }
         
         public View getView(int position, View convertView, ViewGroup parent)
         {
             // convertView is null when the list has no row to reuse; inflating with the parent
             // but without attaching lets the row take the parent's layout params.
             if (convertView == null)
             {
                 convertView = inflater.inflate(R.layout.indexrow, parent, false);
             }
             
         	
                 TextView label = (TextView) convertView.findViewById(R.id.label);
                 ImageView ph = (ImageView) convertView.findViewById(R.id.icon);
                 // Size is in density-independent pixels, read fresh on every call; 16 when
                 // nothing is stored.
                 label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, prefs.getInt("fontSize", 16));
                 label.setText((String) getItem(position));
                 // A recycled row still holds its earlier icon.
                 ph.setImageDrawable(null);
             
             // Arrays are checked in order and each match sets the icon, so a title listed in more
             // than one array gets the icon of the last one, e.g. a title in both placeholder2 and
             // placeholder5 shows placeholder5.
             for (String str : getContext().getResources().getStringArray(R.array.placeholder1))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder1);
             }
             
             for (String str : getContext().getResources().getStringArray(R.array.placeholder2))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder2);
             }
             
             for (String str : getContext().getResources().getStringArray(R.array.placeholder3))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder3);
             }
             
             for (String str : getContext().getResources().getStringArray(R.array.placeholder4))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder4);
             }
             
             for (String str : getContext().getResources().getStringArray(R.array.placeholder5))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder5);
             }
             
             for (String str : getContext().getResources().getStringArray(R.array.placeholder6))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder6);
             }
             
             for (String str : getContext().getResources().getStringArray(R.array.placeholder7))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder7);
             }
             
             for (String str : getContext().getResources().getStringArray(R.array.placeholder8))
             {
             	if (((String) getItem(position)).equals(str))
             		ph.setImageResource(R.drawable.placeholder8);
             }
             
             // The blank image is used when no placeholder array holds the title.
             if (ph.getDrawable() == null)
         		ph.setImageResource(R.drawable.placeholder_blank);

             return convertView;
         }
}
