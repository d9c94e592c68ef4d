// Stand-in for the feedback SDK (not served): the rows of the user's feedback: the text, the reply and the pictures, which open full screen.
package adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.welvalor.sdk.R;
import com.welvalor.sdk.activity.ImageShowActivity;
import com.welvalor.sdk.model.FeedbackItem;
import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
    private final Context context;
    private List<FeedbackItem> items;
    private boolean showDivider;

    public FeedbackAdapter(Context context, List<FeedbackItem> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setEditMode(boolean editMode) {
    }

    public void setShowIcon(boolean showIcon) {
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
    }

    public void setData(List<FeedbackItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItems(List<FeedbackItem> items) {
        setData(items);
    }

    public int getCount() {
        return items.size();
    }

    public FeedbackItem getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.feedback_item_feedback, parent, false);
        FeedbackItem item = getItem(position);
        ((TextView) view.findViewById(R.id.feedback_item_content)).setText(item.content);
        ((TextView) view.findViewById(R.id.feedback_item_time)).setText(DateFormat.format("yyyy-MM-dd HH:mm", item.time));
        TextView reply = view.findViewById(R.id.feedback_item_reply);
        reply.setText(item.reply);
        reply.setVisibility(item.reply == null || item.reply.isEmpty() ? View.GONE : View.VISIBLE);
        TextView pictures = view.findViewById(R.id.feedback_item_pictures);
        pictures.setText(item.images.size() + " \uD83D\uDDBC");
        pictures.setVisibility(item.images.isEmpty() ? View.GONE : View.VISIBLE);
        pictures.setOnClickListener(v -> ImageShowActivity.start(context, new ArrayList<>(item.images), 0));
        view.findViewById(R.id.feedback_item_divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        return view;
    }
}
