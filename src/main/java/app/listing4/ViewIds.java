package app.listing4;

/**
 * Only silences unused-member warnings and has no effect at run time.
 */
@SuppressWarnings("unused")
public final class ViewIds {

    /**
     * Every field is a compile-time constant that javac copies into the using class. Changing one
     * here has no effect until those classes are recompiled.
     */
    public static final int idA = 2131362313;

    /**
     * All values are distinct. Keep them so, because two equal constants cannot both be case
     * labels in one switch.
     */
    public static final int idA0 = 2131363041;

    /**
     * Within each name group the values rise with the letter, for example idA 2131362313 < idB
     * 2131362316. Nothing in this class enforces that.
     */
    public static final int idB = 2131362316;

    public static final int idB0 = 2131363042;

    public static final int idC = 2131362318;

    public static final int idC0 = 2131363047;

    public static final int idD = 2131362320;

    public static final int idD0 = 2131363066;

    public static final int idE = 2131362379;

    public static final int idE0 = 2131363099;

    public static final int idF = 2131362383;

    public static final int idF0 = 2131363101;

    public static final int idG = 2131362418;

    public static final int idG0 = 2131363104;

    public static final int idH = 2131362421;

    public static final int idH0 = 2131363112;

    public static final int idI = 2131362422;

    public static final int idI0 = 2131363148;

    public static final int idJ = 2131362427;

    public static final int idJ0 = 2131363150;

    public static final int idK = 2131362444;

    public static final int idK0 = 2131363156;

    public static final int idL = 2131362478;

    public static final int idL0 = 2131363167;

    public static final int idM = 2131362497;

    public static final int idM0 = 2131363181;

    public static final int idN = 2131362502;

    public static final int idN0 = 2131363200;

    public static final int idO = 2131362517;

    public static final int idO0 = 2131363260;

    public static final int idP = 2131362544;

    public static final int idP0 = 2131363292;

    public static final int idQ = 2131362582;

    public static final int idQ0 = 2131363295;

    public static final int idR = 2131362591;

    public static final int idR0 = 2131363350;

    public static final int idS = 2131362593;

    public static final int idS0 = 2131363365;

    public static final int idT = 2131362641;

    public static final int idT0 = 2131363427;

    public static final int idU = 2131362656;

    public static final int idU0 = 2131363439;

    public static final int idV = 2131362659;

    public static final int idV0 = 2131363445;

    public static final int idW = 2131362660;

    public static final int idW0 = 2131363453;

    public static final int idX = 2131362701;

    public static final int idX0 = 2131363454;

    public static final int idY = 2131362702;

    public static final int idY0 = 2131363456;

    public static final int idZ = 2131362704;

    public static final int idZ0 = 2131363457;

    /**
     * Sorted by value, the groups run idLower* (2131361812 to 2131362306), then id* (2131362313 to
     * 2131362704), idLower*0, id*0, and finally idLower*1 (2131363479 to 2131363740). Numeric
     * order therefore differs from declaration order.
     */
    public static final int idLowerA = 2131361812;

    public static final int idLowerA0 = 2131362705;

    public static final int idLowerA1 = 2131363479;

    public static final int idLowerB = 2131361813;

    public static final int idLowerB0 = 2131362706;

    public static final int idLowerB1 = 2131363481;

    public static final int idLowerC = 2131361856;

    public static final int idLowerC0 = 2131362707;

    public static final int idLowerC1 = 2131363506;

    public static final int idLowerD = 2131361867;

    public static final int idLowerD0 = 2131362709;

    public static final int idLowerD1 = 2131363508;

    public static final int idLowerE = 2131361868;

    public static final int idLowerE0 = 2131362710;

    public static final int idLowerE1 = 2131363512;

    public static final int idLowerF = 2131361908;

    public static final int idLowerF0 = 2131362711;

    public static final int idLowerF1 = 2131363538;

    public static final int idLowerG = 2131361912;

    public static final int idLowerG0 = 2131362712;

    public static final int idLowerG1 = 2131363558;

    public static final int idLowerH = 2131361959;

    public static final int idLowerH0 = 2131362714;

    public static final int idLowerH1 = 2131363627;

    public static final int idLowerI = 2131361964;

    public static final int idLowerI0 = 2131362715;

    public static final int idLowerI1 = 2131363628;

    public static final int idLowerJ = 2131361976;

    public static final int idLowerJ0 = 2131362717;

    public static final int idLowerJ1 = 2131363648;

    public static final int idLowerK = 2131362039;

    public static final int idLowerK0 = 2131362719;

    public static final int idLowerK1 = 2131363650;

    public static final int idLowerL = 2131362040;

    public static final int idLowerL0 = 2131362720;

    public static final int idLowerL1 = 2131363653;

    public static final int idLowerM = 2131362043;

    public static final int idLowerM0 = 2131362722;

    public static final int idLowerM1 = 2131363679;

    public static final int idLowerN = 2131362072;

    public static final int idLowerN0 = 2131362723;

    /**
     * idLowerN1 = 2131363740 is the largest value here and sits 16119907 below Integer.MAX_VALUE,
     * so adding an offset that large overflows.
     */
    public static final int idLowerN1 = 2131363740;

    public static final int idLowerO = 2131362083;

    public static final int idLowerO0 = 2131362724;

    /**
     * From idLowerO on there is no ...1 variant. Only idLowerA1 through idLowerN1 exist, giving 66
     * lower-case and 52 upper-case fields.
     */
    public static final int idLowerP = 2131362089;

    public static final int idLowerP0 = 2131362756;

    public static final int idLowerQ = 2131362114;

    public static final int idLowerQ0 = 2131362785;

    public static final int idLowerR = 2131362115;

    public static final int idLowerR0 = 2131362792;

    public static final int idLowerS = 2131362116;

    public static final int idLowerS0 = 2131362805;

    public static final int idLowerT = 2131362117;

    public static final int idLowerT0 = 2131362809;

    public static final int idLowerU = 2131362118;

    public static final int idLowerU0 = 2131362878;

    public static final int idLowerV = 2131362190;

    public static final int idLowerV0 = 2131362891;

    public static final int idLowerW = 2131362261;

    public static final int idLowerW0 = 2131363014;

    public static final int idLowerX = 2131362264;

    public static final int idLowerX0 = 2131363024;

    public static final int idLowerY = 2131362294;

    public static final int idLowerY0 = 2131363034;

    public static final int idLowerZ = 2131362306;

    public static final int idLowerZ0 = 2131363039;
}
