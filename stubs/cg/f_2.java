// Stand-in for ScrollingPagerIndicator's ViewPagerAttacher under the obfuscated name the showcase uses.
package cg;

import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

public class f_2 extends ViewPagerAttacher {
}
