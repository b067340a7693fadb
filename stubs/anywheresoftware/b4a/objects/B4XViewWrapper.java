// Stand-in for the B4A XUI B4XViewWrapper, as the game uses it: a panel to add views to and load layouts into.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper extends PanelWrapper {
}
