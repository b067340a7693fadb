/*
 * Runs only the library's scale pass at rate 0.3 over every view in the map; no view gets an
 * explicit size or position here.
 */
package mkm.soft.blockpuzzles.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_searchtemplate {
	
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map drawableIds, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
							int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
;
}
}
