// Stand-in for the B4A runtime's PanelWrapper: a BALayout holding views, and LoadLayout of a layout file from the assets.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup newView(Context context) { return new BALayout(context); }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() { getObject().removeAllViews(); }

    public BA.IterableList GetAllViewsRecursive() {
        final ArrayList<View> all = new ArrayList<>();
        collect(getObject(), all);
        return new BA.IterableList() {
            public int getSize() { return all.size(); }
            public Object Get(int index) { return all.get(index); }
        };
    }

    private static void collect(ViewGroup g, ArrayList<View> all) {
        for (int i = 0; i < g.getChildCount(); i++) {
            all.add(g.getChildAt(i));
            if (g.getChildAt(i) instanceof ViewGroup) collect((ViewGroup) g.getChildAt(i), all);
        }
    }

    // Asset name.bal: one view a line "name WrapperType [parent name]"; then designerscripts.LS_name runs.
    public void LoadLayout(String name, BA ba) throws Exception {
        name = name.toLowerCase();
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                Common.File.OpenInput(Common.File.getDirAssets(), name + ".bal").getObject()))) {
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+");
                if (f.length < 2) continue;
                ViewWrapper<?> w = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + f[1])
                        .getDeclaredConstructor().newInstance();
                w.Initialize(ba, f[0]);
                ViewGroup parent = f.length > 2 ? (ViewGroup) views.get(f[2]).vw.getObject() : getObject();
                // Each view starts at 0,0 with zero size here, while B4A reads a binary Designer
                // layout that stores every view's position and size, so only the designer script
                // below gives these views their bounds.
                parent.addView(w.getObject(), new BALayout.LayoutParams(0, 0, 0, 0));
                try {
                    ba.eventsTarget.getClass().getField("_" + f[0].toLowerCase()).set(ba.eventsTarget, w);
                } catch (NoSuchFieldException e) {
                    // a view without a field stays reachable through its parent
                }
                views.put(f[0], new LayoutBuilder.ViewWrapperAndAnchor(w));
            }
        }
        Class<?> script;
        try {
            script = Class.forName(ba.eventsTarget.getClass().getPackage().getName() + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            // With no script class for this layout, every loaded view stays at zero size.
            return;
        }
        LayoutValues lv = new LayoutValues(getWidth(), getHeight(), Common.Density);
        script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class,
                int.class, int.class, float.class)
                .invoke(null, ba, getObject(), lv, new HashMap<>(), views, lv.Width, lv.Height, lv.Scale);
    }
}
