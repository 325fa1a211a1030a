// Stand-in for the ad SDK, which no registry here serves: an error reported when an ad can't load.
package u0;

public class m_2 extends b_2 {
}
