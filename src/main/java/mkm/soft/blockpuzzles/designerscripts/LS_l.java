/*
 * Positions four views from the parent's width and height: a panel filling the whole area, an
 * image centered horizontally at half the width, a square label just below center, and a thin bar
 * under that label. The library scale pass runs first, so the sizes set afterwards replace its
 * result for these views.
 */
package mkm.soft.blockpuzzles.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_l {
	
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
	// The image height is width*0.5*70/256, and subtracting half of it centers the image
	// vertically; for width 1024 the height is 140 and the top is height/2 - 70.
	vwAndA.vw.setTop((int)((height) * 0.5 - ((width * 0.5 * 70/256) / 2)));
	vwAndA.vw.setWidth((int)((width) * 0.5));
	vwAndA.vw.setHeight((int)((width) * 0.5 * 70/256));
	}

						  {
							final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwAndA = views.get("loading_lbl");
						  vwAndA.vw.setWidth((int)((width) * 0.2));
	vwAndA.vw.setHeight((int)((width) * 0.2));
	vwAndA.vw.setLeft((int)((width) * 0.4));
	vwAndA.vw.setTop((int)((height) * 0.57));
	}

						  {
							final anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor vwAndA = views.get("progs2");
						  vwAndA.vw.setWidth((int)((width) * 0.5));
	vwAndA.vw.setHeight((int)((height) * 0.02));
	vwAndA.vw.setLeft((int)((width) * 0.25));
	// This reads the label's top and height, so the label block must stay above this one.
	vwAndA.vw.setTop((int)((views.get("loading_lbl").vw.getTop()+views.get("loading_lbl").vw.getHeight()) + (height) * 0.01));
	}
;
}
}
