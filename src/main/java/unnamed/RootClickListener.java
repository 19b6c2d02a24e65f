package unnamed;

import android.view.View;

public final class RootClickListener implements View.OnClickListener {
    public final ChatroomAdapter2.CheckboxHolder holder;

    public RootClickListener(ChatroomAdapter2.CheckboxHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.binding.checkBox.setChecked(!holder.binding.checkBox.isChecked());
    }
}
