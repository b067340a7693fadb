/*
 * Sets only the full-area panel and the horizontally centered image, after the library scale pass
 * whose sizes these explicit setters replace.
 */
package mkm.soft.blockpuzzles.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lay {
	
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map drawableIds, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
							int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

						  {
							final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwAndA = views.get("logo_pnl");
						  vwAndA.vw.setWidth((int)((width) * 1));
	vwAndA.vw.setHeight((int)((height) * 1));
	}

						  {
							final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwAndA = views.get("logo_view");
						  vwAndA.vw.setLeft((int)((width) * 0.25));
	// Subtracting half the image height (width*0.5*70/256) from mid-height centers it; a width of
	// 512 gives height 70 and top height/2 - 35.
	vwAndA.vw.setTop((int)((height) * 0.5 - ((width * 0.5 * 70/256) / 2)));
	vwAndA.vw.setWidth((int)((width) * 0.5));
	vwAndA.vw.setHeight((int)((width) * 0.5 * 70/256));
	}
;
}
}
