package ir.evsavia.razavi.view.pray;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.b.c_2;

import ir.evsavia.razavi.R;

public class NewPrayViewerActivity_ViewBinding implements Unbinder {
  private NewPrayViewerActivity target;

  public NewPrayViewerActivity_ViewBinding(NewPrayViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPrayViewerActivity_ViewBinding(NewPrayViewerActivity target, View source) {
    this.target = target;

    target.rootView = c_2.c(source, R.id.rootView, "field 'rootView'", LinearLayoutCompat.class);
    target.img_back = c_2.c(source, R.id.img_back, "field 'img_back'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    NewPrayViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.img_back = null;
  }
}
