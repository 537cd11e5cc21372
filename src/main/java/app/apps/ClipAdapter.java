package app.apps;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.j;
import c.g.a.a.a.a_2;
import app.model.Draft;
import app.model.Record;
import app.util.ResourceUtils;

import com.luseen.autolinklibrary.AutoLinkTextView;
import com.welrafen.typesave.R;

import e.a.q;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"unchecked", "rawtype", "unused", "null"})
public class ClipAdapter extends RecyclerView.Adapter<ClipAdapter.ClipViewHolder> implements Filterable
{

  public LayoutInflater inflater;
  public List<Draft> items;
  public List<Draft> allItems;

  @Override
  public ClipAdapter.ClipViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      return new ClipAdapter.ClipViewHolder(inflater.inflate(R.layout.item_clips, parent, false));
  }

  @Override
  public void onBindViewHolder(final ClipAdapter.ClipViewHolder holder, final int position) {
    final Draft clip = items.get(position);
    if(clip!= null){
      // Only the last row hides its divider, and rows always hide it below API 21.
      boolean isLastItem = position==items.size()-1;
      holder.itemView.setOnClickListener(v -> holder.onClick(clip, v));
      holder.itemView.setOnLongClickListener(v-> holder.onLongClick(clip,v));
      // The time pattern follows the device's 12/24-hour setting; for example, 14:05:09 shows as
      // "02:05:09 PM" in 12-hour mode and "14:05:09" in 24-hour mode.
      boolean is24HourFormat = DateFormat.is24HourFormat(holder.itemView.getContext());
      String date;
      try {
        if(!is24HourFormat){
          date = new SimpleDateFormat("hh:mm:ss a - E dd/MM/yy", Locale.getDefault()).format(new Date(clip.time));
        }
        else{
          date = new SimpleDateFormat("HH:mm:ss - E dd/MM/yy", Locale.getDefault()).format(new Date(clip.time));
        }
      }catch(Exception e){
        e.printStackTrace();
        date = null;
      }
      holder.dateTextView.setText(date == null ? "Date time: N/A" : date);
      final String title = clip.title;
      final String message = clip.message;
      // The title wins over the message whenever it is non-null, even when it is blank; blank text
      // shows "Blank space(s)" in the accent color. A recycled holder starts from the default color.
      holder.clipTextView.setTextColor(holder.clipTextColors);
      if(title!= null){
        if(title.isEmpty() || title.trim().isEmpty()){
          holder.clipTextView.setTextColor(ResourceUtils.getCompatColor(holder.itemView.getContext(), R.color.colorAccent));
          holder.clipTextView.setText("Blank space(s)");
        }
        else{
          holder.clipTextView.setText(title);
        }
      }
      else if(message!= null){
        if(message.isEmpty() || message.trim().isEmpty()){
          holder.clipTextView.setTextColor(ResourceUtils.getCompatColor(holder.itemView.getContext(), R.color.colorAccent));
          holder.clipTextView.setText("Blank space(s)");
        }
        else{
          holder.clipTextView.setText(message);
        }
      }
      else{
        holder.clipTextView.setText(holder.itemView.getContext().getString(R.string.clip_text) + ": N/A");
      }
      holder.moreButton.setOnClickListener(v -> holder.showMoreDialog(clip, v));
      // Shown again on a recycled holder that was once the last row.
      holder.divider.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || isLastItem ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  public ClipAdapter(final Context context, final List<Draft> clips) {
    try{
      this.inflater = LayoutInflater.from(context);
    }catch(Exception e){
      e.printStackTrace();
    }
    // If LayoutInflater.from fails, this falls back to the system service; if both fail, inflater
    // stays null and onCreateViewHolder will throw.
    if(inflater == null){
      try{
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }catch(Exception e){
        e.printStackTrace();
      }
    }
    // items and allItems start out as the same list, so the adapter reads the caller's list
    // directly rather than holding its own copy.
    this.items = clips;
    this.allItems = clips;
  }

  @Override
  public Filter getFilter()
  {

    return new Filter()
    {

      @Override
      public FilterResults performFiltering(final CharSequence charSequence)
      {

        final String possibleFilterString = charSequence != null ? charSequence.toString() : null;
        // An empty or null query restores the full list, which is the same list object the
        // constructor was given, not a copy. Only publishResults, on the main thread, sets items.
        if(possibleFilterString == null || possibleFilterString.isEmpty()){
          final FilterResults results = new FilterResults();
          results.values = allItems;
          results.count = allItems.size();
          return results;
        }
        else {
          final List<Draft> filteredItems = new ArrayList<>();
          for(Draft item : allItems){
            final String title = item.title;
            final String message = item.message;
            // A clip matches when the query is a substring of its title or of its message,
            // compared case-insensitively in the default locale; null fields never match.
            if((title != null && title.toLowerCase(Locale.getDefault()).contains(possibleFilterString.toLowerCase(Locale.getDefault())))
              || (message != null && message.toLowerCase(Locale.getDefault()).contains(possibleFilterString.toLowerCase(Locale.getDefault())))){
              filteredItems.add(item);
            }
          }
          final FilterResults results = new FilterResults();
          results.values = filteredItems;
          results.count = filteredItems.size();
          return results;
        }

      }

      @Override
      public void publishResults(final CharSequence charSequence, final FilterResults results)
      {
        // The empty-query branch passes allItems, which is whatever list type the constructor
        // received.
        items = (List<Draft>) results.values;
        notifyDataSetChanged();
      }

    };
  }

  public class ClipViewHolder extends RecyclerView.ViewHolder {
    public TextView dateTextView;
    public TextView clipTextView;
    public ColorStateList clipTextColors;
    public ImageButton moreButton;
    public View divider;
    /**
     * The long-press menu is identical to the one from the more button; the item indexes 0 to 4
     * must stay in the same order as the labels array.
     */
    public boolean onLongClick(final Draft clip, final View v) {
      final j.a_2 builder = new j.a_2(v.getContext());
      builder.a.m = j.e_2.ALERT;
      builder.a(R.layout.more_dialog_clipboard_text);
      builder.a.c_4 = Color.parseColor("#111111");
      builder.a.h = Color.parseColor("#FFFFFF");
      // The labels array shadows the adapter's items field inside this method.
      final String[] items = new String[]{"Preview", "Copy", "Translate", "Share", "Delete"};
      builder.a.x = items;
      builder.a.B = (dialog, which) -> {
          dialog.dismiss();
          switch(which){
          case 0:
          {
              showPreview(itemView.getContext(), clip);
              break;
          }
          case 1:
          {
              copyText(itemView.getContext(), clip);
              break;
          }
          case 2:
          {
              translateText(itemView.getContext(), clip);
              break;
          }
          case 3:
          {
              shareText(itemView.getContext(), clip);
              break;
          }
          case 4:
          {
              deleteClip(itemView.getContext(), clip);
              break;
          }
          default:
            break;
        }
      };
      builder.b();
      return true;
    }

    public void showMoreDialog(final Draft clip, final View v) {

        final j.a_2 builder = new j.a_2(v.getContext());
        builder.a.m = j.e_2.ALERT;
        builder.a(R.layout.more_dialog_clipboard_text);
        builder.a.c_4 = Color.parseColor("#111111");
        builder.a.h = Color.parseColor("#FFFFFF");
        final String[] items = new String[]{"Preview", "Copy", "Translate", "Share", "Delete"};
        builder.a.x = items;
        builder.a.B = (dialog, which) -> {
            dialog.dismiss();
            switch(which){
            case 0:
            {
                showPreview(itemView.getContext(), clip);
                break;
            }
            case 1:
            {
                copyText(itemView.getContext(), clip);
                break;
            }
            case 2:
            {
                translateText(itemView.getContext(), clip);
                break;
            }
            case 3:
            {
                shareText(itemView.getContext(), clip);
                break;
            }
            case 4:
            {
                deleteClip(itemView.getContext(), clip);
                break;
            }
            default:
              break;
          }
        };
        builder.b();

    }

    public ClipViewHolder(final View itemView) {
      super(itemView);
      this.dateTextView = itemView.findViewById(R.id.item_clips_date_time_text_view);
      this.clipTextView = itemView.findViewById(R.id.item_clips_clip_text_text_view);
      this.clipTextColors = clipTextView.getTextColors();
      this.moreButton = itemView.findViewById(R.id.item_clips_more_image_button);
      this.divider = itemView.findViewById(R.id.item_clips_divider_view);

    }

    public void onClick(final Draft clip, final View v) {
      showPreview(itemView.getContext(), clip);
    }
  }

  public final void copyText(final Context context, final Draft clip){
    ClipboardManager clipboard = null;
    try {
      clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }catch(Exception e){
      e.printStackTrace();
    }
    String message;
    String title;
    Drawable icon;
    int textColor;
    int backgroundColor;
    if(clipboard != null){
      title = context.getString(R.string.clip_text) + ": N/A";
      // The copied text is the title if it exists, otherwise the message, otherwise the "N/A"
      // label; a blank non-null title is turned into "Blank space(s)".
      message = clip.title;
      String messageTemp = clip.message;
      if(message!= null){
        if(message.isEmpty() || message.trim().isEmpty()){
          message = "Blank space(s)";
        }
      }
      else if(messageTemp!=null){
        if(messageTemp.isEmpty() || messageTemp.trim().isEmpty()){
          message = "Blank space(s)";
        }
        else{
          message = messageTemp;
        }
      }
      else{
        message = title;
      }
      final ClipData clipData = ClipData.newPlainText(context.getString(R.string.copy_to_clipboard), message);
      clipboard.setPrimaryClip(clipData);
      // title is reused here as the toast text once the copy is done.
      title = "Text copied to clipboard";
      icon = context.getResources().getDrawable(R.drawable.ic_input_event_copy_to_clipboard);
      textColor = context.getResources().getColor(R.color.white);
      backgroundColor = context.getResources().getColor(R.color.successToast);
    }
    else{
      title = "Text could not be copied to clipboard";
      icon = context.getResources().getDrawable(R.drawable.ic_baseline_block_24px);
      textColor = context.getResources().getColor(R.color.white);
      backgroundColor = context.getResources().getColor(R.color.errorToast);
    }
    a_2.a(context, title, icon, textColor, backgroundColor, Toast.LENGTH_LONG).show();

  }

  public final void deleteClip(final Context context, final Draft clip) {

    final j.a_2 builder = new j.a_2(context);
    builder.a.m = j.e_2.ALERT;
    builder.a.c_4 = Color.parseColor("#111111");
    builder.a(R.layout.delete_dialog);
    builder.a("Yes, delete", Color.parseColor("#FFFFFF"), Color.parseColor("#437cff"), j.d_2.POSITIVE, j.b_2.JUSTIFIED, (dialog, which) -> {
        dialog.dismiss();
        q realm = null;
        try {
            // Deletion works on the stored Record whose id matches the clip's id, not on the Draft
            // itself, so the list entry stays until the receivers of the broadcast below reload
            // the data.
            realm = q.i();
        }catch(Exception e){
            e.printStackTrace();
        }
        if(realm != null && !realm.f()){
            e.a.y record = null;
            try{
                realm.c();
                final RealmQuery<Record> query = new RealmQuery<>(realm, Record.class).a("id", Long.valueOf(clip.id));
                record = query.b();
            }catch(Exception e){
                e.printStackTrace();
            }
            if(record != null){
                String message;
                int textColor;
                int backgroundColor;
                try{
                    // rolled back when the delete throws
                    final e.a.y found = record;
                    realm.a(transaction -> found.d());
                    realm.close();
                    message = "Text deleted successfully";
                    textColor = context.getResources().getColor(R.color.white);
                    backgroundColor = context.getResources().getColor(R.color.successToast);
                    a_2.a(context, message, textColor, backgroundColor, Toast.LENGTH_LONG).show();
                    // The "primary_clip_changed" broadcast is only sent after a delete that
                    // succeeded, and it is the only signal that the stored data changed; any
                    // failure falls through to the error toast below.
                    final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    final Intent intent = new Intent("primary_clip_changed");
                    localBroadcastManager.sendBroadcast(intent);
                    // Returning here skips the error toast, which is reached by every other path:
                    // no realm, a closed realm, no matching record, or an exception during the
                    // delete.
                    return;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            realm.close();
        }
        final String message = "Text could not be deleted";
        final Drawable icon = context.getResources().getDrawable(R.drawable.ic_baseline_block_24px);
        final int textColor = context.getResources().getColor(R.color.white);
        final int backgroundColor = context.getResources().getColor(R.color.errorToast);
        a_2.a(context, message, icon, textColor, backgroundColor, Toast.LENGTH_LONG).show();
    });
    builder.a(context.getString(android.R.string.no), Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), j.d_2.DEFAULT, j.b_2.JUSTIFIED, (dialog, which) -> {
      dialog.dismiss();
    });
    builder.a().show();

  }

  public final void showPreview(final Context context, final Draft clip) {

    final c.f.a.a_2 previewDialog = new c.f.a.a_2(context);
    previewDialog.a(R.layout.dialog_item_clips_preview);
    previewDialog.a();
    final View previewView = previewDialog.n;

    previewView.findViewById(R.id.content_input_event_fab_share).setOnClickListener(v -> {
      shareText(context, clip);
    });

    previewView.findViewById(R.id.content_input_event_fab_translate).setOnClickListener(v -> {
      translateText(context, clip);
    });

    previewView.findViewById(R.id.content_input_event_fab_delete).setOnClickListener(v -> {
      // The preview closes at once, before the user answers the delete confirmation.
      deleteClip(context, clip);
      previewDialog.b_4.dismiss();
    });

    String message;
    boolean is24HourFormat = DateFormat.is24HourFormat(context);
    try {
      if(!is24HourFormat){
        message = new SimpleDateFormat("hh:mm:ss a - E dd/MM/yy", Locale.getDefault()).format(new Date(clip.time));
      }
      else{
        message = new SimpleDateFormat("HH:mm:ss - E dd/MM/yy", Locale.getDefault()).format(new Date(clip.time));
      }
    }catch(Exception e){
      e.printStackTrace();
      message = null;
    }
    ((TextView) previewView.findViewById(R.id.dialog_item_clips_preview_date)).setText(message == null ? "Date time: N/A" : message);

    final AutoLinkTextView autoLinkTextView = previewView.findViewById(R.id.dialog_item_clips_preview_text);
    autoLinkTextView.a(c.e.a.b_2.MODE_PHONE, c.e.a.b_2.MODE_CUSTOM, c.e.a.b_2.MODE_EMAIL);
    autoLinkTextView.setPhoneModeColor(ResourceUtils.getCompatColor(context, R.color.colorAccent));
    autoLinkTextView.setEmailModeColor(ResourceUtils.getCompatColor(context, R.color.colorAccent));
    autoLinkTextView.setCustomModeColor(ResourceUtils.getCompatColor(context, R.color.colorAccent));
    // Custom mode matches http, https, ftp and file URLs; the final character class stops trailing
    // punctuation such as '.' or ',' from being part of a match.
    autoLinkTextView.setCustomRegex("(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");

    // The preview shows only the title; the message is never displayed here, even when the title
    // is null.
    String title = clip.title;
    if(title!= null){
      if(title.isEmpty() || title.trim().isEmpty()){
        autoLinkTextView.setTextColor(ResourceUtils.getCompatColor(context, R.color.colorAccent));
        title = "Blank space(s)";
      }
      autoLinkTextView.setAutoLinkText(title);
    }
    else{
      // no text is shown, but "N/A" is what the copy button copies
      autoLinkTextView.setTextColor(ResourceUtils.getCompatColor(context, R.color.colorAccent));
      title = "N/A";
    }
    autoLinkTextView.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/regular.ttf"));

    autoLinkTextView.setAutoLinkOnClickListener((autoLinkMode, matchedText) -> onAutoLinkClick(context, autoLinkMode, matchedText));
    // The copy button copies exactly what is shown, or "N/A" when there is no title, unlike
    // copyText, which falls back to the message.
    final String textPreviewAndCopy = title;
    previewView.findViewById(R.id.dialog_item_clips_preview_copy_text).setOnClickListener(v -> {
        ClipboardManager clipboard = null;
        try {
            clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }catch(Exception e){
            e.printStackTrace();
        }
        String toastMessage;
        Drawable icon;
        int textColor;
        int backgroundColor;
        if(clipboard != null){
            final ClipData clipData = ClipData.newPlainText(context.getString(R.string.copy_to_clipboard), textPreviewAndCopy);
            clipboard.setPrimaryClip(clipData);
            toastMessage = "Text copied to clipboard";
            icon = context.getResources().getDrawable(R.drawable.ic_input_event_copy_to_clipboard);
            textColor = context.getResources().getColor(R.color.white);
            backgroundColor = context.getResources().getColor(R.color.successToast);
        }
        else{
            toastMessage = "Text could not be copied to clipboard";
            icon = context.getResources().getDrawable(R.drawable.ic_baseline_block_24px);
            textColor = context.getResources().getColor(R.color.white);
            backgroundColor = context.getResources().getColor(R.color.errorToast);
        }
        a_2.a(context, toastMessage, icon, textColor, backgroundColor, Toast.LENGTH_LONG).show();
    });

  }

  public void onAutoLinkClick(final Context context, c.e.a.b_2 autoLinkMode, String matchedText) {

    try{
        Intent intent;
        // The mode names are compared as plain strings; any other mode opens nothing.
        switch(autoLinkMode.b){
        case "Phone":
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+matchedText));
            break;
        case "Email":
            intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"+matchedText));
            break;
        case "Custom":
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(matchedText));
            break;
        default:
            return;
        }
        context.startActivity(intent);
    }catch(Exception e){
        // the link could not be opened; nothing else to do
    }

  }

  public final void shareText(final Context context, final Draft clip) {

    Intent intent;
    try{
        intent = new Intent(Intent.ACTION_SEND);
    }catch(Exception e){
        e.printStackTrace();
        intent = null;
    }
    if(intent != null){
      // Text selection follows the same order as copyText: title, then message, then the "N/A"
      // label.
      final String title = context.getString(R.string.clip_text) + ": N/A";
      final String message = clip.title;
      final String messageTemp = clip.message;
      String textTemp = null;
      if(message!= null){
          if(message.isEmpty() || message.trim().isEmpty()){
              textTemp = "Blank space(s)";
          }
          else{
              textTemp = message;
          }
      }
      else if(messageTemp!=null){
          if(messageTemp.isEmpty() || messageTemp.trim().isEmpty()){
              textTemp = "Blank space(s)";
          }
          else{
              textTemp = messageTemp;
          }
      }
      else{
        textTemp = title;
      }
      intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_intent_subject));
      intent.putExtra(Intent.EXTRA_TEXT, textTemp);
      intent.setType("text/plain");
      context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_intent_subject)));
    }
    else{
      final String message = "Text could not be shared";
      final Drawable icon = context.getResources().getDrawable(R.drawable.ic_baseline_block_24px);
      final int textColor = context.getResources().getColor(R.color.white);
      final int backgroundColor = context.getResources().getColor(R.color.errorToast);
      a_2.a(context, message, icon, textColor, backgroundColor, Toast.LENGTH_LONG).show();
    }

  }

  public final void translateText(final Context context, final Draft clip) {

    Intent intent;
    try{
        intent = new Intent(Intent.ACTION_SEND);
    }catch(Exception e){
        e.printStackTrace();
        intent = null;
    }
    if(intent != null){
      String textTemp = context.getString(R.string.clip_text) + ": N/A";
      final String message = clip.title;
      final String messageTemp = clip.message;
      String toSend;
      if(message!= null){
          if(message.isEmpty() || message.trim().isEmpty()){
              toSend = "Blank space(s)";
          }
          else{
              toSend = message;
          }
      }
      else if(messageTemp!=null){
          if(messageTemp.isEmpty() || messageTemp.trim().isEmpty()){
              toSend = "Blank space(s)";
          }
          else{
              toSend = messageTemp;
          }
      }
      else{
        toSend = textTemp;
      }
      // GET_ACTIVITIES only serves to check that the package exists; NameNotFoundException means
      // it is not installed.
      boolean isAppInstalled = true;
      try {
          context.getPackageManager().getPackageInfo("com.google.android.apps.translate",PackageManager.GET_ACTIVITIES);
      }
      catch (PackageManager.NameNotFoundException e) {
          isAppInstalled = false;
      }
      if(isAppInstalled){
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.google.android.apps.translate");
        intent.putExtra(Intent.EXTRA_TEXT, toSend);
        // The chooser is pinned to a single package, so it lists only that app's share targets.
        context.startActivity(Intent.createChooser(intent, "TR"));
      }
      else{
        // translate app missing: open the web translator instead
        final String url = "https://translate.google.com/#auto/en/" + Uri.encode(toSend);
        final Intent translateIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        context.startActivity(translateIntent);
      }
    }
    else{
      final String message = "Text could not not be translated";
      final Drawable icon = context.getResources().getDrawable(R.drawable.ic_baseline_block_24px);
      final int textColor = context.getResources().getColor(R.color.white);
      final int backgroundColor = context.getResources().getColor(R.color.errorToast);
      a_2.a(context, message, icon, textColor, backgroundColor, Toast.LENGTH_LONG).show();
    }

  }

}
