package app.listing4;

/**
 * Only silences unused-member warnings and has no effect at run time.
 */
@SuppressWarnings("unused")
public final class StringIds {

    /**
     * Each field is a compile-time constant that javac inlines into the using class, so edits here
     * need those classes recompiled. All 133 values are distinct, which keeps them usable together
     * as switch case labels.
     */
    public static final int stringA = 2132017403;

    public static final int stringA0 = 2132018021;

    /**
     * Only A, B and C have an upper-case ...1 variant. There is no stringD1 onward, so the
     * upper-case set holds 55 fields against 78 lower-case ones.
     */
    public static final int stringA1 = 2132018440;

    /**
     * Within each name group the values rise with the letter, for example stringA 2132017403 <
     * stringB 2132017425. Nothing here checks this.
     */
    public static final int stringB = 2132017425;

    public static final int stringB0 = 2132018023;

    public static final int stringB1 = 2132018463;

    public static final int stringC = 2132017434;

    public static final int stringC0 = 2132018024;

    /**
     * stringC1 = 2132018465 is the largest value and sits 15465182 below Integer.MAX_VALUE, so
     * arithmetic offsets beyond that overflow int.
     */
    public static final int stringC1 = 2132018465;

    public static final int stringD = 2132017456;

    public static final int stringD0 = 2132018025;

    public static final int stringE = 2132017484;

    public static final int stringE0 = 2132018026;

    public static final int stringF = 2132017495;

    public static final int stringF0 = 2132018030;

    public static final int stringG = 2132017498;

    public static final int stringG0 = 2132018034;

    public static final int stringH = 2132017499;

    public static final int stringH0 = 2132018035;

    public static final int stringI = 2132017510;

    public static final int stringI0 = 2132018036;

    public static final int stringJ = 2132017571;

    public static final int stringJ0 = 2132018039;

    public static final int stringK = 2132017585;

    public static final int stringK0 = 2132018042;

    public static final int stringL = 2132017587;

    public static final int stringL0 = 2132018047;

    public static final int stringM = 2132017588;

    public static final int stringM0 = 2132018049;

    public static final int stringN = 2132017589;

    public static final int stringN0 = 2132018050;

    public static final int stringO = 2132017590;

    public static final int stringO0 = 2132018051;

    public static final int stringP = 2132017591;

    public static final int stringP0 = 2132018085;

    public static final int stringQ = 2132017600;

    public static final int stringQ0 = 2132018086;

    public static final int stringR = 2132017603;

    public static final int stringR0 = 2132018094;

    public static final int stringS = 2132017611;

    public static final int stringS0 = 2132018098;

    public static final int stringT = 2132017612;

    public static final int stringT0 = 2132018102;

    public static final int stringU = 2132017615;

    public static final int stringU0 = 2132018118;

    public static final int stringV = 2132017625;

    public static final int stringV0 = 2132018119;

    public static final int stringW = 2132017637;

    public static final int stringW0 = 2132018145;

    public static final int stringX = 2132017641;

    public static final int stringX0 = 2132018146;

    public static final int stringY = 2132017642;

    public static final int stringY0 = 2132018147;

    public static final int stringZ = 2132017654;

    public static final int stringZ0 = 2132018148;

    /**
     * Sorted by value, the order is stringLower* (2132017152 to 2132017398), then string*
     * (2132017403 to 2132017654), stringLower*0, string*0, stringLower*1 (2132018150 to
     * 2132018422), and finally stringA1 to stringC1 (2132018440 to 2132018465). Declaration order
     * does not follow this.
     */
    public static final int stringLowerA = 2132017152;

    public static final int stringLowerA0 = 2132017657;

    public static final int stringLowerA1 = 2132018150;

    public static final int stringLowerB = 2132017153;

    public static final int stringLowerB0 = 2132017698;

    public static final int stringLowerB1 = 2132018151;

    public static final int stringLowerC = 2132017154;

    public static final int stringLowerC0 = 2132017699;

    public static final int stringLowerC1 = 2132018152;

    public static final int stringLowerD = 2132017157;

    public static final int stringLowerD0 = 2132017708;

    public static final int stringLowerD1 = 2132018153;

    public static final int stringLowerE = 2132017160;

    public static final int stringLowerE0 = 2132017715;

    public static final int stringLowerE1 = 2132018154;

    public static final int stringLowerF = 2132017164;

    public static final int stringLowerF0 = 2132017725;

    public static final int stringLowerF1 = 2132018155;

    public static final int stringLowerG = 2132017195;

    public static final int stringLowerG0 = 2132017751;

    public static final int stringLowerG1 = 2132018156;

    public static final int stringLowerH = 2132017203;

    public static final int stringLowerH0 = 2132017787;

    public static final int stringLowerH1 = 2132018157;

    public static final int stringLowerI = 2132017205;

    public static final int stringLowerI0 = 2132017789;

    public static final int stringLowerI1 = 2132018159;

    public static final int stringLowerJ = 2132017207;

    public static final int stringLowerJ0 = 2132017841;

    public static final int stringLowerJ1 = 2132018163;

    public static final int stringLowerK = 2132017208;

    public static final int stringLowerK0 = 2132017842;

    public static final int stringLowerK1 = 2132018185;

    public static final int stringLowerL = 2132017247;

    public static final int stringLowerL0 = 2132017843;

    public static final int stringLowerL1 = 2132018186;

    public static final int stringLowerM = 2132017249;

    public static final int stringLowerM0 = 2132017931;

    public static final int stringLowerM1 = 2132018197;

    public static final int stringLowerN = 2132017254;

    public static final int stringLowerN0 = 2132017932;

    public static final int stringLowerN1 = 2132018205;

    public static final int stringLowerO = 2132017259;

    public static final int stringLowerO0 = 2132017933;

    public static final int stringLowerO1 = 2132018234;

    public static final int stringLowerP = 2132017263;

    public static final int stringLowerP0 = 2132017934;

    public static final int stringLowerP1 = 2132018263;

    public static final int stringLowerQ = 2132017275;

    public static final int stringLowerQ0 = 2132017935;

    public static final int stringLowerQ1 = 2132018283;

    public static final int stringLowerR = 2132017281;

    public static final int stringLowerR0 = 2132017940;

    public static final int stringLowerR1 = 2132018289;

    public static final int stringLowerS = 2132017284;

    public static final int stringLowerS0 = 2132017944;

    public static final int stringLowerS1 = 2132018291;

    public static final int stringLowerT = 2132017295;

    public static final int stringLowerT0 = 2132017947;

    public static final int stringLowerT1 = 2132018292;

    public static final int stringLowerU = 2132017303;

    public static final int stringLowerU0 = 2132017970;

    public static final int stringLowerU1 = 2132018321;

    public static final int stringLowerV = 2132017304;

    public static final int stringLowerV0 = 2132018000;

    public static final int stringLowerV1 = 2132018327;

    public static final int stringLowerW = 2132017322;

    public static final int stringLowerW0 = 2132018004;

    public static final int stringLowerW1 = 2132018332;

    public static final int stringLowerX = 2132017373;

    public static final int stringLowerX0 = 2132018008;

    public static final int stringLowerX1 = 2132018339;

    public static final int stringLowerY = 2132017380;

    public static final int stringLowerY0 = 2132018018;

    public static final int stringLowerY1 = 2132018418;

    public static final int stringLowerZ = 2132017398;

    public static final int stringLowerZ0 = 2132018019;

    public static final int stringLowerZ1 = 2132018422;
}
