/*
 * Two constants, wan and lan, naming network kinds; no behavior.
 */
package zallaVel;

enum CameraNetType
{
	wan, lan;
}
