// Stand-in for the feedback SDK (not served): the rows of problem types.
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.welvalor.sdk.R;
import com.welvalor.sdk.model.ProblemType;
import java.util.ArrayList;
import java.util.List;

public class ProblemTypeAdapter extends BaseAdapter {
    private final Context context;
    private List<ProblemType> types;

    public ProblemTypeAdapter(Context context, List<ProblemType> types) {
        this.context = context;
        this.types = types == null ? new ArrayList<>() : types;
    }

    public void setData(List<ProblemType> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public int getCount() {
        return types.size();
    }

    public ProblemType getItem(int position) {
        return types.get(position);
    }

    public long getItemId(int position) {
        return types.get(position).getId();
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.feedback_item_problem_type, parent, false);
        ((TextView) view.findViewById(R.id.feedback_item_problem_name)).setText(getItem(position).getName());
        return view;
    }
}
