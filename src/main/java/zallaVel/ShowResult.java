/*
 * Two constants, show_suc and show_fail, with no behavior of their own.
 */
package zallaVel;

enum ShowResult
{
	show_suc, show_fail;
}
