// Stand-in for betterpickers' number-picker handler (obfuscated com.doomonafireball.betterpickers
// .numberpicker.f, which no registry serves): receives the number entered, with the reference the
// builder was given; number is the whole part and decimal the fraction beside it.
package com.doomonafireball.betterpickers.numberpicker;

public interface f {
    void a(int reference, int number, double decimal);
}
