// Stand-in for the side-menu library's listener (the library isn't served under this name):
// a() is called when the menu closes.
package com.special.ResideMenu;

public interface d_2 {
	void a();
}
