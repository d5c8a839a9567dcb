/*
 * Spinner adapter that turns a list of strings into prebuilt black TextViews with 10dp padding for
 * the dropdown, plus one shared single-line view for the closed spinner. getView copies the chosen
 * item's text into that shared view, so getSelectedText reports whatever the spinner last drew.
 * updateItems resizes and relabels the prebuilt views in place.
 */
package com.zennora.set;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

import java.util.ArrayList;

public final class SpinnerTextAdapter implements SpinnerAdapter {
   /**
    * Holds TextViews, not strings; getText2 and getDropDownView read from it by index and throw on
    * a position out of range.
    */
   ArrayList items = new ArrayList();
   TextView selectedView;
   int textSize;

   public SpinnerTextAdapter(ArrayList list, int textSize, Context context) {
      super();
      this.textSize = textSize;
      int i;
      for(i = 0; i < list.size(); ++i) {
         TextView item = new TextView(context);
         item.setTextSize((float)textSize);
         item.setText((CharSequence)list.get(i));
         item.setTextColor(Color.BLACK);
         int padding = AppUtils.dpToPx(item.getContext(), 10.0F);
         item.setPadding(padding, padding, padding, padding);
         item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
         this.items.add(item);
      }

      this.selectedView = new TextView(context);
      this.selectedView.setSingleLine();
      this.selectedView.setPadding(AppUtils.dpToPx(context, 8.0F), 0, 0, 0);
      this.selectedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      this.selectedView.setTextSize((float)textSize);
      this.selectedView.setTextColor(Color.BLACK);
   }

   @Override
   public final void registerDataSetObserver(DataSetObserver observer) {

   }

   @Override
   public final void unregisterDataSetObserver(DataSetObserver observer) {

   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return null;
   }

   @Override
   public final long getItemId(int position) {
      return 0;
   }

   @Override
   public final int getItemViewType(int position) {
      return 0;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextView item = (TextView)this.items.get(position);
      this.selectedView.setText(item.getText());
      return this.selectedView;
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   @Override
   public final boolean hasStableIds() {
      return false;
   }

   @Override
   public final boolean isEmpty() {
      return false;
   }

   public final int getSize() {
      return this.items.size();
   }

   public final String getText2(int pos) {
      TextView tv = (TextView) items.get(pos);
      return tv.getText().toString();
      
   }
   
   /**
    * Shrinks or grows the view list to the new size, then relabels every view in order. For
    * example, with five views and three strings, views 4 and 3 are removed from the end and views
    * 0 to 2 get the new texts; with two views and four strings, two styled views are appended
    * first.
    */
   public final void updateItems(ArrayList items, Context context) {
	   if(this.items.size() == items.size()) {
		   for(int i = 0; i < items.size(); i++) {
			   TextView tv = (TextView) this.items.get(i);
			   tv.setText((CharSequence) items.get(i));
		   }
	   }
	   else if(this.items.size() > items.size()) {
		   
		   for(int m = this.items.size() - 1; m >= items.size(); m--) 
		   {
		 	  this.items.remove(m);
		   }
		   
		   for(int i = 0; i < items.size(); i++) {
			   TextView tv = (TextView) this.items.get(i);
			   tv.setText((CharSequence) items.get(i));
		   }		   
	   }
	   else if(this.items.size() < items.size()) {
		   
		   int c = items.size() - this.items.size();
		   
		   for(int m = 0; m < c; m++) 
		   {
			 TextView textView = new TextView(context);
		     textView.setTextSize((float)this.textSize);
		     textView.setTextColor(Color.BLACK);
		     int padding = AppUtils.dpToPx(textView.getContext(), 10.0F);
		     textView.setPadding(padding, padding, padding, padding);
		     textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		     this.items.add(textView);
		   }
		   
		   for(int i = 0; i < items.size(); i++) {
			   TextView tv = (TextView) this.items.get(i);
			   tv.setText((CharSequence) items.get(i));
		   }		   
	   }
   }
   
   public final String getSelectedText() {
      return this.selectedView.getText().toString();
   }

   @Override
   public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      convertView = (TextView)this.items.get(position);
      return convertView;
   }
}
