/*
 * Feeds text suggestions to a list, inflating a suggest_item row per entry and reusing rows
 * through a holder kept in each row's tag. The suggestions are copied into an internal list when
 * the adapter is built. update replaces them all and then asks the list to redraw. The icon and
 * ellipsize flag are set only at construction and decide whether rows show the icon and cut text
 * to one line.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.search.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import tattoo.zentetia.R;

public class SearchAdapter extends BaseAdapter {

  private static final String TAG = "SEARCH_ADAPTER";

  private ArrayList<String> data = new ArrayList<>();
  private LayoutInflater inflater;
  private Drawable suggestionIcon;
  private boolean ellipsize;

  /**
   * Here the icon stays null and ellipsize false, so rows hide the icon and let long text wrap.
   */
  public SearchAdapter(Context context, String[] search_suggest) {
    inflater = LayoutInflater.from(context);
    this.data.addAll(Arrays.asList(search_suggest));
  }

  public SearchAdapter(Context context, String[] suggest, Drawable suggestionIcon, boolean ellipsize) {
    this.inflater = LayoutInflater.from(context);
    this.data.addAll(Arrays.asList(suggest));
    this.suggestionIcon = suggestionIcon;
    this.ellipsize = ellipsize;
  }

  @Override public int getCount() {
    Log.d(TAG, "GETTING COUNT");
    return data.size();
  }

  @Override public Object getItem(int position) {
    Log.d(TAG, "GETTING ITEM " + position);
    return data.get(position);
  }

  @Override public long getItemId(int position) {
    Log.d(TAG, "GETTING ITEM_ID " + position);
    // The id is the string's hash, so equal suggestions share an id.
    return getItem(position).hashCode();
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    Log.d(TAG, "GETTING View " + position);
    SuggestionsViewHolder holder;
    // A row is inflated only when none is given for reuse, and the holder goes into its tag so
    // reused rows skip the findViewById lookups.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.suggest_item, parent, false);
      holder = new SuggestionsViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (SuggestionsViewHolder) convertView.getTag();
    }
    String value = (String) getItem(position);

    holder.textView.setText(value);
    // The flag never changes after construction, so every row gets the same single-line setting.
    if (ellipsize) {
      holder.textView.setSingleLine();
      holder.textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    return convertView;
  }

  public void update(String[] search_suggest) {
    // The old list is emptied rather than merged, and notifyDataSetChanged makes the list call
    // getCount and getView again.
    this.data.clear();
    this.data.addAll(Arrays.asList(search_suggest));
    notifyDataSetChanged();
  }

  private class SuggestionsViewHolder {

    TextView textView;
    ImageView imageView;

    public SuggestionsViewHolder(View view) {
      textView = (TextView) view.findViewById(R.id.suggestion_text);
      // The icon is applied once per inflated row because it is the same for all rows. Without
      // one, the icon view is set to GONE so it takes no space.
      if (suggestionIcon != null) {
        imageView = ((ImageView) view.findViewById(R.id.suggestion_icon));
        imageView.setImageDrawable(suggestionIcon);
      } else {
        imageView = ((ImageView) view.findViewById(R.id.suggestion_icon));
        imageView.setVisibility(View.GONE);
      }
    }
  }
}
