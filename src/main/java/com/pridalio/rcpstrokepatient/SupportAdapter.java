/*
 * Supplies the support grid's cells: the item count is the length of the image array, and each
 * cell shows the title at the same position at the font size stored in the shared settings
 * preferences.
 */
package com.pridalio.rcpstrokepatient;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SupportAdapter extends BaseAdapter
{
         private String[] support_titles;
         private Integer[] support_images;
         private SharedPreferences prefs;
         private Context context;

         public SupportAdapter(Context c, Integer[] images, String[] titles)
         {
          super();
          context = c;
          support_images = images;
          support_titles = titles;
          prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
         }

         public String getTitle(int i) {return support_titles[i];}
         public int getCount() { return support_images.length; }
         public Object getItem(int position) {return getTitle(position);}
         /**
          * Every item reports id 0; the click listener works from the position instead.
          */
         public long getItemId(int position) {return 0;}
         
         @Override
         public View getView(int position, View convertView, ViewGroup parent)
         {
                 View v = convertView;
                 // Reuses the view the grid hands back; otherwise inflates supportrow without a
                 // parent.
                 if (v == null)
                 {
                         LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                         v = inflater.inflate(R.layout.supportrow, null);
                 }
                 
                 TextView title = (TextView) v.findViewById(R.id.supportItemText);
                 // Read on every call, so notifyDataSetChanged after a size change applies it; 16
                 // when unset.
                 title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, prefs.getInt("fontSize", 16));
                 title.setText(getTitle(position));
                 return v;
         }
}
