/*
 * Declares int position constants and int id arrays as public static final members of an abstract
 * class that has no methods or instance state, so everything here is reached through the class
 * name. No code in the class links a position constant to an array. A position is meaningful only
 * with the array a caller pairs it with, and it must be at least 0 and below that array's length,
 * or the read throws ArrayIndexOutOfBoundsException. The position constants fall into lettered
 * families, and each family numbers itself in runs that can restart at 0, so equal values in
 * different families do not imply the same slot. Final fixes each array reference but not its
 * elements, so a write through any of these references is seen by every reader.
 */
package attrs;

// Styleable attribute id arrays and the attribute indices within them.
public abstract class AttrIds
  {
    /**
     * The unsuffixed capital constants form one unbroken run, indexA = 1 through indexZ = 26, so
     * each letter's value is its place in the alphabet. Inserting a name mid-run without
     * renumbering would duplicate an existing value.
     */
    public static final int indexA = 1;
    /**
     * The capital 0 suffix sits one above the unsuffixed value from indexA0 = 2 up to indexV0 =
     * 23. W has no 0 member, and indexX0 and indexY0 start a separate count.
     */
    public static final int indexA0 = 2;
    /**
     * The capital 2 suffix forms three runs. A2 to F2 give 3, 4, 6, 7, 8, 9, leaving out 5. H2 to
     * Q2 give 0 through 9. T2 to Z2 give 0 through 4, then 6 and 7. G, R and S have no 2 member.
     */
    public static final int indexA2 = 3;
    /**
     * indexA3 and indexU3 = 0 are the only capital constants with the 3 suffix, so neither value
     * follows from the other.
     */
    public static final int indexA3 = 4;
    public static final int indexA4 = 2;
    /**
     * The capital 5 suffix is an unbroken run from indexA5 = 18 to indexZ5 = 43 that continues
     * directly after indexLowZ5 = 17. Reading position 18 needs an array of at least 19 elements,
     * and position 43 needs at least 44.
     */
    public static final int indexA5 = 18;
    
    public static final int indexB = 2;
    public static final int indexB0 = 3;
    public static final int indexB2 = 4;
    public static final int indexB4 = 3;
    public static final int indexB5 = 19;
    /**
     * Only B, C and D carry a capital 6 suffix, numbered 0, 1 and 2 in that order. This is
     * separate from the lower-case 6 run, which starts at 44.
     */
    public static final int indexB6 = 0;
    
    /**
     * indexC and indexLowA both hold 3. Equal values read the same element only when both are used
     * with the same array.
     */
    public static final int indexC = 3;
    public static final int indexC0 = 4;
    public static final int indexC2 = 6;
    public static final int indexC4 = 4;
    public static final int indexC5 = 20;
    public static final int indexC6 = 1;
    
    public static final int indexD = 4;
    public static final int indexD0 = 5;
    public static final int indexD2 = 7;
    public static final int indexD4 = 5;
    public static final int indexD5 = 21;
    public static final int indexD6 = 2;
    
    public static final int indexE = 5;
    public static final int indexE0 = 6;
    public static final int indexE2 = 8;
    public static final int indexE4 = 6;
    public static final int indexE5 = 22;
    
    public static final int indexF = 6;
    public static final int indexF0 = 7;
    public static final int indexF2 = 9;
    public static final int indexF4 = 7;
    public static final int indexF5 = 23;

    /**
     * G has no 2 member, so the first capital 2 run ends at indexF2 = 9 and the next begins at
     * indexH2 = 0.
     */
    public static final int indexG = 7;
    public static final int indexG0 = 8;
    public static final int indexG4 = 8;
    public static final int indexG5 = 24;

    public static final int indexH = 8;
    public static final int indexH0 = 9;
    /**
     * indexH2 restarts at 0 even though A2 to F2 already used 3 to 9, so H2 through Q2 overlap
     * those values. For example, indexN2 and indexC2 are both 6.
     */
    public static final int indexH2 = 0;
    public static final int indexH4 = 9;
    public static final int indexH5 = 25;
    
    public static final int indexI = 9;
    public static final int indexI0 = 10;
    public static final int indexI2 = 1;
    public static final int indexI5 = 26;
    
    public static final int indexJ = 10;
    public static final int indexJ0 = 11;
    public static final int indexJ2 = 2;
    public static final int indexJ5 = 27;
    
    public static final int indexK = 11;
    public static final int indexK0 = 12;
    public static final int indexK2 = 3;
    public static final int indexK5 = 28;
    
    public static final int indexL = 12;
    public static final int indexL0 = 13;
    public static final int indexL2 = 4;
    public static final int indexL5 = 29;
    
    public static final int indexM = 13;
    public static final int indexM0 = 14;
    public static final int indexM2 = 5;
    public static final int indexM5 = 30;
    
    public static final int indexN = 14;
    public static final int indexN0 = 15;
    public static final int indexN2 = 6;
    public static final int indexN5 = 31;

    public static final int indexO = 15;
    public static final int indexO0 = 16;
    public static final int indexO2 = 7;
    public static final int indexO5 = 32;
    
    public static final int indexP = 16;
    public static final int indexP0 = 17;
    public static final int indexP2 = 8;
    public static final int indexP5 = 33;
    
    public static final int indexQ = 17;
    public static final int indexQ0 = 18;
    public static final int indexQ2 = 9;
    public static final int indexQ5 = 34;
    
    /**
     * R starts the capital 1 suffix and drops the 2 member. That leaves R with unsuffixed, 0, 1
     * and 5 constants.
     */
    public static final int indexR = 18;
    public static final int indexR0 = 19;
    /**
     * The capital 1 suffix counts from indexR1 = 0 through indexW1 = 5, one letter at a time. It
     * skips X and restarts with indexY1 = 0 and indexZ1 = 1.
     */
    public static final int indexR1 = 0;
    public static final int indexR5 = 35;
    
    public static final int indexS = 19;
    public static final int indexS0 = 20;
    public static final int indexS1 = 1;
    public static final int indexS4 = 0;
    public static final int indexS5 = 36;
    
    public static final int indexT = 20;
    public static final int indexT0 = 21;
    public static final int indexT1 = 2;
    public static final int indexT2 = 0;
    public static final int indexT4 = 1;
    public static final int indexT5 = 37;
    
    /**
     * U is the only capital group with every suffix from 0 to 5, so it declares seven constants.
     */
    public static final int indexU = 21;
    public static final int indexU0 = 22;
    public static final int indexU1 = 3;
    public static final int indexU2 = 1;
    public static final int indexU3 = 0;
    public static final int indexU4 = 2;
    public static final int indexU5 = 38;
    
    public static final int indexV = 22;
    public static final int indexV0 = 23;
    public static final int indexV1 = 4;
    public static final int indexV2 = 2;
    public static final int indexV4 = 3;
    public static final int indexV5 = 39;
    
    /**
     * W is the one capital group with no 0 member. Besides indexW it has only the 1, 2, 4 and 5
     * suffixes.
     */
    public static final int indexW = 23;
    public static final int indexW1 = 5;
    public static final int indexW2 = 3;
    public static final int indexW4 = 4;
    public static final int indexW5 = 40;
    
    public static final int indexX = 24;
    /**
     * indexX0 = 0 and indexY0 = 1 take the two values that the run from indexA0 = 2 to indexV0 =
     * 23 leaves unused.
     */
    public static final int indexX0 = 0;
    public static final int indexX2 = 4;
    public static final int indexX4 = 5;
    public static final int indexX5 = 41;
    
    public static final int indexY = 25;
    public static final int indexY0 = 1;
    public static final int indexY1 = 0;
    /**
     * indexY2 = 6 skips 5 after indexX2 = 4. This is the second gap in the capital 2 numbering,
     * after the one between B2 and C2.
     */
    public static final int indexY2 = 6;
    public static final int indexY4 = 6;
    public static final int indexY5 = 42;
    
    
    public static final int indexZ = 26;
    public static final int indexZ1 = 1;
    public static final int indexZ2 = 7;
    public static final int indexZ4 = 7;
    /**
     * indexZ5 = 43 closes the capital 5 run. The lower-case 6 run picks up at 44 with indexLowA6.
     */
    public static final int indexZ5 = 43;

    /**
     * The unsuffixed lower-case constants climb from indexLowA = 3 to indexLowS = 21, then skip 22
     * to give indexLowT = 23. U to Y have no unsuffixed member, and indexLowZ stands apart at 0.
     */
    public static final int indexLowA = 3;
    /**
     * The lower-case 0 suffix runs 27 to 37 for LowA0 to LowK0, skips 38, then gives 39 to 41 for
     * LowL0 to LowN0. After that it restarts three times: 0, 1 for R and S; 0, 1, 2 for U, V and
     * W; and 0, 1 for Y and Z.
     */
    public static final int indexLowA0 = 27;
    /**
     * Lower-case 2 values climb from indexLowA2 = 2 to indexLowO2 = 16, skip 17 and 18, and
     * continue 19, 20, 21 for P, Q and R. They restart at 0 with indexLowT2. S and X have no 2
     * member.
     */
    public static final int indexLowA2 = 2;
    /**
     * Lower-case 3 values start at 8, 9, 10 for A to C. After that they form short runs from 0: G3
     * and H3; J3 and K3; N3 to P3; R3 to T3; and W3 to Z3, which reaches 3.
     */
    public static final int indexLowA3 = 8;
    /**
     * indexLowA4 = 0 stands alone. The lower-case 4 count then runs 0 to 9 from indexLowE4 to
     * indexLowN4, and 2 to 6 from indexLowQ4 to indexLowU4. It ends with indexLowY4 = 0 and
     * indexLowZ4 = 1.
     */
    public static final int indexLowA4 = 0;
    /**
     * Lower-case 5 starts 8, 9, 10 for A to C, then skips 11 for indexLowD5 = 12 and 13 for
     * indexLowE5 = 14. indexLowG5 and indexLowI5 are both 0, and LowJ5 to LowZ5 count 1 to 17
     * without a gap.
     */
    public static final int indexLowA5 = 8;
    /**
     * The lower-case 6 run goes from indexLowA6 = 44 to indexLowZ6 = 71, one per letter, except
     * that 60 and 61 fall unused between indexLowP6 = 59 and indexLowQ6 = 62. Position 71 needs an
     * array of at least 72 elements, the most any constant here asks for.
     */
    public static final int indexLowA6 = 44;
    
    public static final int indexLowB = 4;
    public static final int indexLowB0 = 28;
    public static final int indexLowB2 = 3;
    public static final int indexLowB3 = 9;
    public static final int indexLowB5 = 9;
    public static final int indexLowB6 = 45;
    
    public static final int indexLowC = 5;
    public static final int indexLowC0 = 29;
    public static final int indexLowC2 = 4;
    public static final int indexLowC3 = 10;
    public static final int indexLowC5 = 10;
    public static final int indexLowC6 = 46;
    
    /**
     * indexConst holds 7, the same value as indexLowE just below it and indexG. Declaration order
     * carries no meaning here; only the value does.
     */
    public static final int indexConst = 7;
    
    public static final int indexLowD = 6;
    public static final int indexLowD0 = 30;
    public static final int indexLowD2 = 5;
    public static final int indexLowD5 = 12;
    public static final int indexLowD6 = 47;
    
    /**
     * indexDo, indexFor and indexNative all hold 1.
     */
    public static final int indexDo = 1;
    
    public static final int indexLowE = 7;
    public static final int indexLowE0 = 31;
    public static final int indexLowE2 = 6;
    public static final int indexLowE4 = 0;
    public static final int indexLowE5 = 14;
    public static final int indexLowE6 = 48;
    
    public static final int indexElse = 8;
    
    public static final int indexLowF = 8;
    public static final int indexLowF0 = 32;
    public static final int indexLowF2 = 7;
    public static final int indexLowF4 = 1;
    public static final int indexLowF6 = 49;
    
    /**
     * indexFinal, indexNew and indexTransient all hold 2.
     */
    public static final int indexFinal = 2;
    public static final int indexFor = 1;
    
    public static final int indexLowG = 9;
    public static final int indexLowG0 = 33;
    public static final int indexLowG2 = 8;
    public static final int indexLowG3 = 0;
    public static final int indexLowG4 = 2;
    public static final int indexLowG5 = 0;
    public static final int indexLowG6 = 50;

    public static final int indexLowH = 10;
    public static final int indexLowH0 = 34;
    public static final int indexLowH2 = 9;
    public static final int indexLowH3 = 1;
    public static final int indexLowH4 = 3;
    public static final int indexLowH6 = 51;

    public static final int indexLowI = 11;
    public static final int indexLowI0 = 35;
    public static final int indexLowI2 = 10;
    public static final int indexLowI4 = 4;
    public static final int indexLowI5 = 0;
    public static final int indexLowI6 = 52;
    
    /**
     * indexInstanceof, indexSynchronized and indexTry all hold 0, so each reads the first element
     * of whatever array it is used with.
     */
    public static final int indexInstanceof = 0;
    
    public static final int indexLowJ = 12;
    public static final int indexLowJ0 = 36;
    public static final int indexLowJ2 = 11;
    public static final int indexLowJ3 = 0;
    public static final int indexLowJ4 = 5;
    public static final int indexLowJ5 = 1;
    public static final int indexLowJ6 = 53;
    
    public static final int indexLowK = 13;
    public static final int indexLowK0 = 37;
    public static final int indexLowK2 = 12;
    public static final int indexLowK3 = 1;
    public static final int indexLowK4 = 6;
    public static final int indexLowK5 = 2;
    public static final int indexLowK6 = 54;
    
    public static final int indexLowL = 14;
    /**
     * indexLowL0 is 39, two above indexLowK0 = 37, so no lower-case 0 constant holds 38.
     */
    public static final int indexLowL0 = 39;
    public static final int indexLowL2 = 13;
    public static final int indexLowL4 = 7;
    public static final int indexLowL5 = 3;
    public static final int indexLowL6 = 55;
    
    public static final int indexLowM = 15;
    public static final int indexLowM0 = 40;
    public static final int indexLowM1 = 0;
    public static final int indexLowM2 = 14;
    public static final int indexLowM4 = 8;
    public static final int indexLowM5 = 4;
    public static final int indexLowM6 = 56;
    
    public static final int indexLowN = 16;
    public static final int indexLowN0 = 41;
    public static final int indexLowN1 = 1;
    public static final int indexLowN2 = 15;
    public static final int indexLowN3 = 0;
    public static final int indexLowN4 = 9;
    public static final int indexLowN5 = 5;
    public static final int indexLowN6 = 57;
    
    public static final int indexNative = 1;
    public static final int indexNew = 2;
    
    public static final int indexLowO = 17;
    public static final int indexLowO2 = 16;
    public static final int indexLowO3 = 1;
    public static final int indexLowO5 = 6;
    public static final int indexLowO6 = 58;
    
    public static final int indexLowP = 18;
    /**
     * For A to O the lower-case 2 value is one below the unsuffixed one, for example LowA2 = 2
     * against LowA = 3. From P to R it is one above: indexLowP2 = 19 against indexLowP = 18.
     */
    public static final int indexLowP2 = 19;
    public static final int indexLowP3 = 2;
    public static final int indexLowP5 = 7;
    public static final int indexLowP6 = 59;
    
    public static final int indexPublic = 6;
    
    public static final int indexLowQ = 19;
    public static final int indexLowQ1 = 0;
    public static final int indexLowQ2 = 20;
    public static final int indexLowQ4 = 2;
    public static final int indexLowQ5 = 8;
    /**
     * indexLowQ6 is 62, not 60, so the lower-case 6 numbering jumps by three from indexLowP6.
     */
    public static final int indexLowQ6 = 62;
    
    public static final int indexLowR = 20;
    /**
     * indexLowR0 = 0 restarts the lower-case 0 count. Lower-case O, P and Q have no 0 member.
     */
    public static final int indexLowR0 = 0;
    public static final int indexLowR2 = 21;
    public static final int indexLowR3 = 0;
    public static final int indexLowR4 = 3;
    public static final int indexLowR5 = 9;
    public static final int indexLowR6 = 63;
    
    public static final int indexLowS = 21;
    public static final int indexLowS0 = 1;
    public static final int indexLowS3 = 1;
    public static final int indexLowS4 = 4;
    public static final int indexLowS5 = 10;
    public static final int indexLowS6 = 64;
    
    public static final int indexStrictfp = 5;
    public static final int indexSynchronized = 0;
    
    /**
     * The lower-case T group skips 22 for its unsuffixed value. indexLowT shares 23 with indexW.
     */
    public static final int indexLowT = 23;
    public static final int indexLowT2 = 0;
    public static final int indexLowT3 = 2;
    public static final int indexLowT4 = 5;
    public static final int indexLowT5 = 11;
    public static final int indexLowT6 = 65;
    
    /**
     * indexThis = 4, together with indexWhile = 3, indexStrictfp = 5 and indexPublic = 6, fills
     * out the values 0 to 8 among the constants outside the lettered groups. Several of those
     * values repeat.
     */
    public static final int indexThis = 4;
    public static final int indexTransient = 2;
    public static final int indexTry = 0;
    
    /**
     * Lower-case U to Y have no unsuffixed member. U begins with indexLowU0 = 0, restarting the 0
     * count after indexLowS0 = 1.
     */
    public static final int indexLowU0 = 0;
    public static final int indexLowU2 = 1;
    public static final int indexLowU4 = 6;
    public static final int indexLowU5 = 12;
    public static final int indexLowU6 = 66;

    public static final int indexLowV0 = 1;
    public static final int indexLowV1 = 0;
    public static final int indexLowV2 = 2;
    public static final int indexLowV5 = 13;
    public static final int indexLowV6 = 67;

    public static final int indexLowW0 = 2;
    public static final int indexLowW1 = 1;
    public static final int indexLowW2 = 3;
    public static final int indexLowW3 = 0;
    public static final int indexLowW5 = 14;
    public static final int indexLowW6 = 68;

    public static final int indexWhile = 3;
    
    /**
     * indexLowX1 = 2 ends the run V1, W1, X1 = 0, 1, 2. Earlier in the lower-case 1 suffix, M1 and
     * N1 are 0 and 1, and Q1 is 0.
     */
    public static final int indexLowX1 = 2;
    public static final int indexLowX3 = 1;
    public static final int indexLowX5 = 15;
    public static final int indexLowX6 = 69;
    
    public static final int indexLowY0 = 0;
    public static final int indexLowY2 = 1;
    public static final int indexLowY3 = 2;
    public static final int indexLowY4 = 0;
    public static final int indexLowY5 = 16;
    public static final int indexLowY6 = 70;
    
    public static final int indexLowZ = 0;
    public static final int indexLowZ0 = 1;
    public static final int indexLowZ2 = 2;
    public static final int indexLowZ3 = 3;
    public static final int indexLowZ4 = 1;
    public static final int indexLowZ5 = 17;
    public static final int indexLowZ6 = 71;
    
    /**
     * Holds 29 ids in ascending order, so valid positions run 0 to 28; position 18 holds
     * 2130969154 and position 28 holds 2130969780. Inserting or removing an element shifts every
     * later position, so any position constant paired with this array would then read a different
     * id.
     */
    public static final int[] idsFinally = new int[] 
    		{2130968651, 2130968658, 2130968659, 2130968894, 2130968895, 2130968896, 2130968897,
    		 2130968898, 2130968899, 2130968938, 2130968957, 2130968958, 2130968990, 2130969115, 2130969123,
    		 2130969129, 2130969130, 2130969134, 2130969154, 2130969177, 2130969300, 2130969433, 2130969483,
    		 2130969490, 2130969491, 2130969629, 2130969633, 2130969766, 2130969780};
    
    /**
     * A one-element array, so 0 is its only valid position. Its value, 16842931, is also the first
     * element of idsLowG1, idsL1 and idsN3.
     */
    public static final int[] idsVolatile = new int[] {16842931};
    /**
     * Also one element long. 16843071 is the first element of idsLowW as well.
     */
    public static final int[] idsAbstract = new int[] {16843071};
    /**
     * Empty, so its length is 0. Any read by position throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs no iterations.
     */
    public static final int[] idsReturn = new int[] {};
    
    /**
     * Shares 2130968651, 2130968658, 2130969115, 2130969633 and 2130969780 with idsFinally, but at
     * other positions. For example, 2130969115 is at position 3 here and at position 13 in
     * idsFinally.
     */
    public static final int[] idsSuper = new int[] {2130968651, 2130968658, 2130968809, 2130969115, 2130969633, 2130969780}; 
    public static final int[] idsClass = new int[] {2130969020, 2130969160};
    /**
     * Eight ids, positions 0 to 7. 16842994 at position 0 is also at position 1 of idsP4i and of
     * idsM6.
     */
    public static final int[] idsDefault = new int[] {16842994, 2130968724, 2130968727, 2130969289, 2130969290, 2130969429, 2130969573, 2130969581};
    /**
     * Holds the same six values in the same order as idsK4, but as a separate array object, so a
     * change meant for both has to be made in both.
     */
    public static final int[] idsGoto =  new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two ids: 16842960 at position 0 and 16843161 at position 1. Inserting an id before 16843161
     * would move it to position 2, and index 1 would then read the inserted id.
     */
    public static final int[] idsCase = new int[] {16842960, 16843161};
    /**
     * Its first element, 16843161, is the last element of idsCase and the only element of idsL4.
     */
    public static final int[] idsThrows = new int[] {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine ids in ascending order, with the three smaller values first. 2130968990 at position 3
     * is also the single element of idsLowJ1.
     */
    public static final int[] idsStatic = new int[] {16842964, 16843919, 16844096, 2130968990, 2130969021, 2130969278, 2130969279, 2130969280, 2130969619};
    public static final int[] idsInterface = new int[] {2130969610, 2130969611, 2130969615, 2130969616};
    public static final int[] idsCatch = new int[] {2130969274, 2130969275, 2130969276};
    /**
     * Empty like idsReturn, so it has no valid position at all.
     */
    public static final int[] idsThrow =  new int[]{};
    public static final int[] idsProtected = new int[] {16843033, 2130969599, 2130969763, 2130969764};
    /**
     * 16843074 at position 0 is also at position 2 of idsN4.
     */
    public static final int[] idsIf = new int[] {16843074, 2130969757, 2130969758, 2130969759};
    /**
     * Seven ids. 16842804 at position 0 also opens idsPackage, idsLowY, idsB4, idsC4, idsA6, idsF6
     * and idsLowQ3.
     */
    public static final int[] idsImplements = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 ids, positions 0 to 21. The ids at positions 16, 17, 20 and 21 (2130969089,
     * 2130969098, 2130969676 and 2130969731) are also the last four elements of idsR4.
     */
    public static final int[] idsPackage = new int[] {16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968971,
    												  2130968972, 2130968973, 2130968974, 2130968976, 2130968977, 2130968978, 2130968979, 2130968994,
    												  2130969053, 2130969089, 2130969098, 2130969203, 2130969282, 2130969676, 2130969731};
    /**
     * Holds 127 ids, more than the 72 needed by indexLowZ6 = 71, the highest position constant
     * declared here. 2130968591 is absent from its run 2130968578 to 2130968610 but appears in
     * idsC3.
     */
    public static final int[] idsContinue = new int[] {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
    	2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
    	2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
    	2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
    	2130968608, 2130968609, 2130968610, 2130968614, 2130968619, 2130968620, 2130968621, 2130968622,
    	2130968642, 2130968697, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968729,
    	2130968730, 2130968756, 2130968767, 2130968822, 2130968823, 2130968824, 2130968826, 2130968827,
    	2130968828, 2130968829, 2130968854, 2130968856, 2130968878, 2130968909, 2130968954, 2130968955,
    	2130968956, 2130968960, 2130968965, 2130968983, 2130968984, 2130968987, 2130968988, 2130968989,
    	2130969129, 2130969147, 2130969285, 2130969286, 2130969287, 2130969288, 2130969291, 2130969292,
    	2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969460,
    	2130969461, 2130969462, 2130969482, 2130969484, 2130969510, 2130969512, 2130969513, 2130969514,
    	2130969545, 2130969546, 2130969547, 2130969548, 2130969591, 2130969592, 2130969641, 2130969699,
    	2130969701, 2130969702, 2130969703, 2130969705, 2130969706, 2130969707, 2130969708, 2130969719,
    	2130969720, 2130969783, 2130969784, 2130969786, 2130969787, 2130969824, 2130969838, 2130969839,
    	2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847
};
    
    /**
     * Holds 22 ids, positions 0 to 21. From 2130968662 at position 1 the values climb by one to
     * 2130968666 at position 5, then skip to 2130968668, so past that point position and value no
     * longer move together.
     */
    public static final int[] idsBreak = new int[] {2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668,
    												2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
    												2130969131, 2130969132, 2130969357, 2130969439, 2130969441, 2130969821, 2130969822};
    /**
     * Nine ids, positions 0 to 8. 2130969795 at position 6 also appears in idsV4.
     */
    public static final int[] idsSwitch = new int[] {16843065, 2130969120, 2130969155, 2130969369, 2130969566, 2130969568, 2130969795, 2130969798, 2130969803};
    /**
     * Seventeen ids. 2130968990 sits at position 2, and 2130969039 to 2130969045 fill positions 3
     * to 9 consecutively.
     */
    public static final int[] idsExtends = new int[] {2130968618, 2130968660, 2130968990, 2130969039, 2130969040, 2130969041, 2130969042,
    												  2130969043, 2130969044, 2130969045, 2130969124, 2130969365, 2130969432, 2130969453, 2130969455,
    												  2130969456, 2130969524};
    /**
     * Three ids. 16843072 at position 0 is at position 1 of idsLowW.
     */
    public static final int[] idsPrivate = new int[] {16843072, 2130968884, 2130969171};
    /**
     * Holds 24 ids. Positions 14 to 20 carry the same seven ids, in the same order, as the whole
     * of idsD1r, so position p of idsD1r matches position p + 14 here.
     */
    public static final int[] idsImport = new int[] {16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968684, 2130968685, 2130968686,
    												 2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130969107, 2130969306, 2130969307,
    												 2130969308, 2130969453, 2130969455, 2130969456, 2130969459, 2130969553, 2130969561, 2130969565};
    public static final int[] idsLowU = new int[] {2130968623};
    public static final int[] idsLowV =  new int[] {2130969509, 2130969564};
    /**
     * Thirteen ids. Its first two are the lone value of idsAbstract and the first value of
     * idsPrivate.
     */
    public static final int[] idsLowW = new int[] {16843071, 16843072, 2130968733, 2130968734, 2130968735, 2130968737, 2130968738, 2130968739,
    											   2130968900, 2130968901, 2130968903, 2130968904, 2130968906};
    public static final int[] idsLowX = new int[] {16843016, 2130968753, 2130968754, 2130968755};
    /**
     * Contains 2130969553 and 2130969561, the whole of idsI3. That pair also appears in idsImport,
     * idsX1, idsLowH5 and several other arrays here.
     */
    public static final int[] idsLowY = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968759, 2130968760,
    											  2130968764, 2130968765, 2130968768, 2130968769, 2130968770, 2130968772, 2130968773, 2130968774,
    											  2130968775, 2130968776, 2130968777, 2130968778, 2130968783, 2130968784, 2130968785, 2130968787,
    											  2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130969007,
    											  2130969121, 2130969135, 2130969139, 2130969532, 2130969553, 2130969561, 2130969570, 2130969721,
    											  2130969736};
    /**
     * Seven ids. 2130969549 and 2130969583 at positions 4 and 6 also appear in idsLowS2, at
     * positions 2 and 3.
     */
    public static final int[] idsLowO0 = new int[] {2130968758, 2130968779, 2130968780, 2130968781, 2130969549, 2130969582, 2130969583};
    public static final int[] idsLowP0 = new int[] {2130969156, 2130969158, 2130969159};
    /**
     * The consecutive values 2130968798 to 2130968801 are split across three arrays. The first and
     * last are here, 2130968799 is in idsLowT0, and 2130968800 is in idsLowU3.
     */
    public static final int[] idsLowQ0 = new int[] {2130968798, 2130968801};
    /**
     * 2130969337 at position 1 is the only element of idsT3.
     */
    public static final int[] idsLowT0 = new int[] {2130968799, 2130969337, 2130969550};
    /**
     * Holds 24 ids. 2130969023 to 2130969030 fill positions 4 to 11 without a gap.
     */
    public static final int[] idsLowX0 = new int[] {2130968813, 2130968814, 2130968815, 2130968907, 2130969023, 2130969024, 2130969025, 2130969026,
    												2130969027, 2130969028, 2130969029, 2130969030, 2130969038, 2130969100, 2130969360, 2130969539,
    												2130969541, 2130969620, 2130969766, 2130969768, 2130969769, 2130969776, 2130969779, 2130969782};
    public static final int[] idsW0 = new int[] {2130969212, 2130969213};
    /**
     * 16843173 at position 0 is also the first element of idsB1 and sits at position 2 of idsK3.
     */
    public static final int[] idsZ0 = new int[] {16843173, 16843551, 16844359, 2130968624, 2130969199};
    
    /**
     * Four ids. Its first two, 16843015 and 2130968721, also open idsS2, and 2130968731 appears in
     * idsS2 and idsLowF3 as well.
     */
    public static final int[] idsLowA1 = new int[] {16843015, 2130968721, 2130968731, 2130968732};
    /**
     * 2130969214 to 2130969269 run consecutively here except for 2130969260, which this array
     * leaves out and idsLowG1 holds. Past that gap a value's position can no longer be computed
     * from its distance to 2130969214.
     */
    public static final int[] idsLowB1 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    												16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    												16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968630,
    												2130968678, 2130968679, 2130968680, 2130968752, 2130968889, 2130968890, 2130968970, 2130969069,
    												2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
    												2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086,
    												2130969087, 2130969110, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
    												2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
    												2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
    												2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
    												2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
    												2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
    												2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
    												2130969269, 2130969272, 2130969277, 2130969419, 2130969420, 2130969468, 2130969475, 2130969480,
    												2130969504, 2130969505, 2130969506, 2130969806, 2130969808, 2130969810, 2130969829};
    
    /**
     * Shares most of idsLowB1's ids but adds 16842965 to 16842969 near the start, so shared ids
     * sit at different positions. For example, 16843039 is at position 9 in idsLowB1 and at
     * position 14 here.
     */
    public static final int[] idsLowC1 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
    												16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
    												16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968678, 2130968679, 2130968680,
    												2130968752, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968886, 2130968889,
    												2130968890, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
    												2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084,
    												2130969085, 2130969086, 2130969087, 2130969110, 2130969206, 2130969214, 2130969215, 2130969216,
    												2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
    												2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
    												2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
    												2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
    												2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
    												2130969257, 2130969258, 2130969259, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
    												2130969266, 2130969267, 2130969268, 2130969269, 2130969272, 2130969273, 2130969277};
    
    public static final int[] idsD1 = new int[] {2130968892, 2130969479};
    
    /**
     * Close to idsLowB1, but without 2130969232 and 2130969255 and with extra ids such as
     * 16843189, 16843190, 2130968885 and 2130968953. As a result, a shared id's position differs
     * between the two arrays.
     */
    public static final int[] idsLowE1 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968627, 2130968630, 2130968678, 2130968679, 2130968680, 2130968752, 2130968885, 2130968889,
			2130968890, 2130968953, 2130968970, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
			2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
			2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969110, 2130969214, 2130969215,
			2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
			2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
			2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
			2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
			2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257,
			2130969258, 2130969259, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
			2130969267, 2130969268, 2130969269, 2130969272, 2130969277, 2130969419, 2130969420, 2130969468,
			2130969475, 2130969480, 2130969506, 2130969808, 2130969810};
    
    public static final int[] idsLowF1 = new int[] {2130969198, 2130969618};

    /**
     * Its 2130969260 is the value missing from the consecutive run in idsLowB1, idsLowC1 and
     * idsLowE1. 2130969270 and 2130969271 likewise fill the gap those arrays leave between
     * 2130969269 and 2130969272.
     */
    public static final int[] idsLowG1 = new int[] {16842931, 2130969209, 2130969210, 2130969211, 2130969260, 2130969270, 2130969271};
    
    /**
     * Eleven ids. 2130968932 to 2130968937 fill positions 1 to 6; 2130968938 is absent here but
     * present in idsFinally, and the run resumes with 2130968939 at position 7.
     */
    public static final int[] idsLowH1 = new int[] {2130968640, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968939,
    											  2130968940, 2130968941, 2130969367};
    
    public static final int[] idsLowI1 = new int[] {2130968635, 2130968636, 2130968677, 2130968821, 2130968975, 2130969106, 2130969590, 2130969742};
    
    public static final int[] idsLowJ1 = new int[] {2130968990};
    
    public static final int[] idsLowK1 = new int[] {2130968812, 2130968990, 2130969031, 2130969032, 2130969121, 2130969570, 2130969574};
    
    public static final int[] idsLowL1 = new int[] {2130968681, 2130968682};
    
    public static final int[] idsLowO1 = new int[] {16842766, 2130968660, 2130968661, 2130968696, 2130968990, 2130969007, 2130969046, 2130969047,
    												2130969121, 2130969133, 2130969359, 2130969489, 2130969532, 2130969553, 2130969561, 2130969570,
    												2130969817};
    
    /**
     * Holds only the first element of idsLowL1, so position 0 reads 2130968681 in both, while
     * position 1 exists only in idsLowL1.
     */
    public static final int[] idsLowP1 = new int[] {2130968681};
    
    public static final int[] idsLowR1 = new int[] {2130969188, 2130969283};
    
    /**
     * Seven consecutive ids, so position p holds 2130969090 + p for p from 0 to 6. Position 6, for
     * example, holds 2130969096.
     */
    public static final int[] idsLowS1 = new int[] {2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096};

    public static final int[] idsLowT1 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969088, 2130969097, 2130969098, 2130969099,
    												2130969815};
    
    public static final int[] idsLowU1 =  new int[] {16843017, 16843264, 2130969103};
    
    public static final int[] idsLowY1 = new int[] {16842755, 16842960, 16842961};
    
    /**
     * Equals idsLowY1 without its middle id 16842960, so 16842961 sits at position 1 here but at
     * position 2 there.
     */
    public static final int[] idsLowZ1 = new int[] {16842755, 16842961};
    
    /**
     * Twelve ids. 16844048 to 16844051 fill positions 8 to 11.
     */
    public static final int[] idsA1 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    											 16844049, 16844050, 16844051};
    
    public static final int[] idsB1 = new int[] {16843173, 16844052};
    
    /**
     * Fourteen ids. 2130969148 to 2130969151 fill positions 5 to 8 consecutively.
     */
    public static final int[] idsC1 = new int[] {2130968626, 2130968693, 2130968715, 2130968908, 2130968929, 2130969148, 2130969149, 2130969150,
    										  2130969151, 2130969451, 2130969534, 2130969535, 2130969536, 2130969831};
    
    /**
     * Seven ids that match positions 14 to 20 of idsImport in the same order. The two are separate
     * arrays, so an edit to one is not reflected in the other.
     */
    public static final int[] idsD1r = new int[] {2130969306, 2130969307, 2130969308, 2130969453, 2130969455, 2130969456, 2130969459};
    
    public static final int[] idsE1 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    											 16843560, 16843770, 16843840, 2130968931, 2130969104, 2130969419, 2130969421, 2130969806, 2130969808,
    											 2130969810};
    
    public static final int[] idsF1 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    											 16843840, 2130968931, 2130969104, 2130969419, 2130969421, 2130969808, 2130969810, 2130969833,
    											 2130969834, 2130969835, 2130969836, 2130969837};
    
    public static final int[] idsG1 = new int[] {2130968931, 2130968970, 2130969104, 2130969196, 2130969421, 2130969468, 2130969470, 2130969471,
    											 2130969472, 2130969473, 2130969584, 2130969808};
    
    /**
     * Matches idsF1 at positions 0 to 15. From position 16 it holds 2130969832 to 2130969836 where
     * idsF1 holds 2130969833 to 2130969837, so each of those positions reads ids that differ by
     * one.
     */
    public static final int[] idsH1 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    											 16843840, 2130968931, 2130969104, 2130969419, 2130969421, 2130969808, 2130969810, 2130969832,
    											 2130969833, 2130969834, 2130969835, 2130969836};
    
    public static final int[] idsI1 = new int[] {2130969104, 2130969421, 2130969422, 2130969423, 2130969442, 2130969444, 2130969445, 2130969812,
    											 2130969813, 2130969814, 2130969826, 2130969827, 2130969828};
    
    /**
     * Its first element, 16842948, is the single element of idsL6.
     */
    public static final int[] idsJ1 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    											2130968678, 2130968679, 2130968680, 2130968752, 2130968889, 2130968890, 2130969110, 2130969214,
    											2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
    											2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
    											2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
    											2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
    											2130969247, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
    											2130969256, 2130969257, 2130969258, 2130969259, 2130969261, 2130969262, 2130969263, 2130969264,
    											2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969272, 2130969277, 2130969358,
    											2130969362, 2130969368, 2130969372};
    
    public static final int[] idsK1 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130968958, 2130968963, 2130969363, 2130969569};
                                               
    public static final int[] idsL1 = new int[] {16842931, 16842996, 16842997, 16843137};
    
    public static final int[] idsM1 = new int[] {2130969153, 2130969157};
    
    public static final int[] idsN1 = new int[] {16843436, 16843437};
    
    /**
     * Four consecutive ids, so position p holds 2130968653 + p for p from 0 to 3.
     */
    public static final int[] idsO1 = new int[] {2130968653, 2130968654, 2130968655, 2130968656};
    
    /**
     * Six consecutive ids, so position p holds 2130969309 + p for p from 0 to 5.
     */
    public static final int[] idsP1 = new int[] {2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314};
    
    public static final int[] idsQ1 = new int[] {16843296, 16843916, 2130969577, 2130969578, 2130969579, 2130969580};
    
    /**
     * Positions 1 to 4 hold 16843191 to 16843194, the same four ids that open idsG2 at positions 0
     * to 3. Each of those ids therefore sits one position higher here than in idsG2.
     */
    public static final int[] idsX1 =  new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968917,
 											      2130968990, 2130969134, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969532,
 											      2130969553, 2130969561, 2130969621, 2130969622, 2130969781};
    
    public static final int[] idsLowS2 = new int[] {16842766, 2130968757, 2130969549, 2130969583};
    
    public static final int[] idsLowX2 = new int[] {16843277, 2130968942, 2130968943, 2130968944, 2130968945, 2130969438, 2130969511, 2130969848,
    											    2130969849, 2130969850};
    
    public static final int[] idsG2 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969169, 2130969181, 2130969182, 2130969189,
    											 2130969190, 2130969194};
    
    public static final int[] idsR2 = new int[] {16843237, 2130968736, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130969532,
    			                                 2130969553, 2130969561, 2130969612, 2130969621, 2130969622};
    
    public static final int[] idsS2 = new int[] {16843015, 2130968721, 2130968723, 2130968725, 2130968726, 2130968731, 2130968751, 2130968766,
    											 2130969008, 2130969015, 2130969819};
    
    public static final int[] idsLowD3 = new int[] {2130969613, 2130969614};
    
    public static final int[] idsLowE3 = new int[] {2130968959, 2130968961, 2130968962, 2130968964, 2130969204};
    
    /**
     * Both ids also appear in idsS2, where 2130968731 is at position 5 and 2130969819 at position
     * 10, its last.
     */
    public static final int[] idsLowF3 = new int[] {2130968731, 2130969819};
    
    public static final int[] idsI3 = new int[] {2130969553, 2130969561};
    
    public static final int[] idsLowL3 = new int[] {2130969745, 2130969746, 2130969747, 2130969799, 2130969800, 2130969801};
    
    public static final int[] idsLowM3 = new int[] {16843958, 16844159, 2130969282};
    
    /**
     * Differs from idsLowM3 only at position 0, which holds 16842804 here instead of 16843958.
     * Positions 1 and 2 hold the same ids in both arrays.
     */
    public static final int[] idsLowQ3 = new int[] {16842804, 16844159, 2130969282};
    
    public static final int[] idsLowU3 = new int[] {2130968800, 2130969197};
    
    public static final int[] idsLowV3 = new int[] {2130969301, 2130969303, 2130969432, 2130969630, 2130969767};
    
    public static final int[] idsB3 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    
    public static final int[] idsC3 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    											 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968625, 2130968893,
    											 2130969140, 2130969141, 2130969440, 2130969567, 2130969789};
    
    /**
     * 16843052 to 16843057 fill positions 1 to 6 consecutively.
     */
    public static final int[] idsD3 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969488, 2130969623};
    
    /**
     * Six consecutive ids, so position p holds 2130969373 + p for p from 0 to 5.
     */
    public static final int[] idsE3 = new int[] {2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378};
    
    public static final int[] idsF3 = new int[] {2130968627, 2130968630, 2130968970, 2130969418, 2130969420, 2130969468, 2130969504, 2130969505,
    		                                     2130969506, 2130969808};
    
    public static final int[] idsG3 = new int[] {2130969443, 2130969446};
    
    public static final int[] idsH3 = new int[] {2130968633, 2130968930, 2130969206, 2130969379, 2130969419, 2130969571};
    
    /**
     * 2130969207 at position 1 also appears in idsH6.
     */
    public static final int[] idsI3i = new int[] {2130968946, 2130969207};
    
    public static final int[] idsJ3 = new int[] {2130969673, 2130969674, 2130969675};
    
    public static final int[] idsK3 = new int[] {16843093, 16843097, 16843173, 2130969305, 2130969553};
    
    public static final int[] idsL3 = new int[] {2130968660, 2130968990, 2130969167, 2130969168, 2130969173, 2130969174, 2130969178, 2130969179,
    		                                     2130969180, 2130969192, 2130969193, 2130969194, 2130969202, 2130969364};
    
    public static final int[] idsM3 = new int[] {2130969114, 2130969176, 2130969366, 2130969453, 2130969459};
    
    public static final int[] idsN3 = new int[] {16842931, 16842964, 16842973, 16843039, 2130968699, 2130968961, 2130968962, 2130968981,
    		                                     2130968990, 2130969114, 2130969168, 2130969170, 2130969172, 2130969173, 2130969174, 2130969175,
    		                                     2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
    		                                     2130969191, 2130969194, 2130969195, 2130969364, 2130969553, 2130969561, 2130969624, 2130969625,
    		                                     2130969626, 2130969627, 2130969790};
    
    public static final int[] idsO3 = new int[] {2130968797, 2130969672};
    
    public static final int[] idsP3 = new int[] {2130968641, 2130968967, 2130968968, 2130968969, 2130969281, 2130969354, 2130969361, 2130969424,
    		                                     2130969436, 2130969448, 2130969533, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598,
    		                                     2130969791, 2130969792, 2130969793};
    
    public static final int[] idsQ3i = new int[] {16843126, 16843465, 2130969450};
    
    public static final int[] idsR3 = new int[] {2130969609};
    
    public static final int[] idsS3 = new int[] {16842972, 16843551, 2130969248, 2130969419, 2130969829};
    
    public static final int[] idsT3 = new int[] {2130969337};
    
    public static final int[] idsV3 = new int[] {2130969370, 2130969820};
    
    public static final int[] idsW3 = new int[] {2130969452, 2130969458};
    
    /**
     * 2130969048 to 2130969052 fill positions 3 to 7 consecutively.
     */
    public static final int[] idsX3 = new int[] {16842948, 16842987, 16842993, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052,
    		                                     2130969208, 2130969525, 2130969589, 2130969600};
    
    /**
     * idsY3 and, just below, idsZ3 each hold a single id, so position 0 is the only valid one for
     * either.
     */
    public static final int[] idsY3 = new int[] {2130969161};

    public static final int[] idsZ3 = new int[] {2130968688};

    public static final int[] idsB4 = new int[] {16842804, 16843087, 16843088, 2130968947, 2130968949, 2130968990, 2130969101, 2130969122,
                     							 2130969432, 2130969621, 2130969622, 2130969765};
    
    public static final int[] idsC4 = new int[] {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968628, 2130968629,
    											 2130968644, 2130968802, 2130968883, 2130968948, 2130969109, 2130969114, 2130969122, 2130969142,
    											 2130969205, 2130969507, 2130969508, 2130969542, 2130969543, 2130969544, 2130969628, 2130969637,
    											 2130969818, 2130969830};
    
    /**
     * Ten ids from 2130968912 to 2130968922 with 2130968917 left out; that value is in idsX1
     * instead. Positions 0 to 4 hold 2130968912 + p, and positions 5 to 9 hold 2130968913 + p.
     */
    public static final int[] idsD4 = new int[] {2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968918, 2130968919, 2130968920,
    											 2130968921, 2130968922};
    
    /**
     * Positions 0 to 6 hold 2130968900 to 2130968906 without a gap. idsLowW holds the same run
     * minus 2130968902 and 2130968905.
     */
    public static final int[] idsO4 = new int[] {2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130969553,
    											 2130969561, 2130969621, 2130969622};
    
    public static final int[] idsP4 = new int[] {16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968911, 2130969553, 2130969561};
    
    public static final int[] idsV4 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130969111, 2130969112, 2130969200, 2130969201,
    			                                 2130969371, 2130969743, 2130969744, 2130969748, 2130969749, 2130969750, 2130969754, 2130969755,
    			                                 2130969756, 2130969760, 2130969761, 2130969762, 2130969795, 2130969796, 2130969797, 2130969802};
    
    /**
     * Three consecutive ids, 2130969586 + p for p from 0 to 2.
     */
    public static final int[] idsW4 = new int[] {2130969586, 2130969587, 2130969588};
    
    public static final int[] idsX4 = new int[] {16843039, 2130968612, 2130968631, 2130968657, 2130968660, 2130968661, 2130968990, 2130969355,
    											 2130969553, 2130969561};
    
    public static final int[] idsI4 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969483};
    
    public static final int[] idsJ4 = new int[] {16842960, 2130968891};
    
    public static final int[] idsK4 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    
    /**
     * Its one id, 16843161, also heads idsThrows.
     */
    public static final int[] idsL4 = new int[] {16843161};
    
    public static final int[] idsM4 = new int[] {2130968950};
    
    public static final int[] idsN4 = new int[] {16843044, 16843045, 16843074, 2130969572, 2130969593, 2130969639, 2130969640, 2130969642,
    		                                     2130969751, 2130969752, 2130969753, 2130969794, 2130969804, 2130969805};
    
    /**
     * Its one id, 2130969819, is also the last element of idsS2 and of idsLowF3.
     */
    public static final int[] idsO4i = new int[] {2130969819};
    
    public static final int[] idsP4i = new int[] {16842754, 16842994, 16843087};
    
    /**
     * Holds 27 ids. Position p holds 2130969643 + p up to position 21. 2130969665 is skipped, so
     * positions 22 and 23 hold 2130969644 + p. 2130969668 is skipped too, so positions 24 to 26
     * hold 2130969645 + p; for example, position 26 holds 2130969671.
     */
    public static final int[] idsQ4 = new int[] {2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650,
    		                                     2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658,
							                     2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969666, 2130969667,
							                     2130969669, 2130969670, 2130969671};
    
    public static final int[] idsR4 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    		                                     16843108, 16843692, 16844165, 2130969089, 2130969098, 2130969676, 2130969731};
    
    public static final int[] idsLowF5 = new int[] {2130969726};
    
    /**
     * 2130968704 to 2130968714 fill positions 7 to 17 consecutively, after seven smaller ids at
     * positions 0 to 6.
     */
    public static final int[] idsLowH5 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968704, 2130968705,
    		                                        2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
    		                                        2130968714, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968997,
    		                                        2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969009,
    		                                        2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969016, 2130969017, 2130969022,
    		                                        2130969116, 2130969117, 2130969118, 2130969119, 2130969125, 2130969126, 2130969127, 2130969128,
    		                                        2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969476, 2130969477, 2130969478,
    		                                        2130969485, 2130969486, 2130969487, 2130969553, 2130969561, 2130969602, 2130969603, 2130969604,
    		                                        2130969605, 2130969606, 2130969607, 2130969608, 2130969634, 2130969635, 2130969636};
    
    public static final int[] idsA6 = new int[] {16842804, 2130969005, 2130969006};
    
    /**
     * 2130968894 to 2130968899 at positions 5 to 10 are the same six consecutive ids found at
     * positions 3 to 8 of idsFinally.
     */
    public static final int[] idsE6 = new int[] {16842927, 16843072, 2130968722, 2130968810, 2130968811, 2130968894, 2130968895, 2130968896,
    		                                     2130968897, 2130968898, 2130968899, 2130969300, 2130969302, 2130969356, 2130969364, 2130969430,
    		                                     2130969431, 2130969483, 2130969629, 2130969631, 2130969632, 2130969766, 2130969770, 2130969771,
    		                                     2130969772, 2130969773, 2130969774, 2130969775, 2130969777, 2130969778};

    public static final int[] idsF6 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    
    /**
     * Each of its twelve ids also appears in idsLowB1 and in idsE1.
     */
    public static final int[] idsG6 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    		                                     16843770, 16843840, 2130969806};
    
    public static final int[] idsH6 = new int[] {16842960, 2130968650, 2130968887, 2130968888, 2130968985, 2130969207, 2130969416, 2130969468,
    		                                     2130969601, 2130969807, 2130969809};
    
    /**
     * 2130968891 at position 0 is also at position 1 of idsJ4, and 2130969520 to 2130969523 follow
     * at positions 1 to 4.
     */
    public static final int[] idsI6 = new int[] {2130968891, 2130969520, 2130969521, 2130969522, 2130969523};
    
    public static final int[] idsJ6 = new int[] {16842752, 16842970, 2130969454, 2130969457, 2130969741};
    
    /**
     * 2130968660 and 2130968661 at positions 1 and 2 also appear as a consecutive pair in idsX1,
     * idsLowO1 and idsX4.
     */
    public static final int[] idsK6 = new int[] {16842964, 2130968660, 2130968661};
    
    /**
     * One id, 16842948, which is also the first element of idsLowB1, idsLowC1, idsLowE1, idsJ1 and
     * idsX3.
     */
    public static final int[] idsL6 = new int[] {16842948};
    
    /**
     * Three ids. 16842960 at position 0 is the same id that opens idsCase, idsJ4 and idsH6.
     */
    public static final int[] idsM6 = new int[] {16842960, 16842994, 16842995};

    
  }
