/*
 * Builds block structures in a class_3218 world and records the positions it writes so that
 * DeadwoodTagManager can recognise them later. placeAttunementTree raises a mushroom-stem column
 * with a two-layer round cap, sizes the cap from the attunable id list, and then overwrites the
 * first cap cells with one block per id. generateBigTree picks one of seven shape builders at
 * random. Each builder writes a single block type and returns its positions, and generateBigTree
 * tags them as one batch. Sizes and shapes come from the world's random source, so repeated calls
 * give different structures.
 */
package mellato;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public final class DeadwoodStructures {
    private DeadwoodStructures() {}

    /**
     * The order of this list decides which ids claim cap cells first in placeAttunementTree.
     * List.of makes the list unmodifiable, so getDynamicAttunableIds copies it before adding
     * entries.
     */
    public static final List<class_2960> ATTUNABLE_BLOCKS = List.of(
            class_2960.method_60655("minecraft", "oak_log"),
            class_2960.method_60655("minecraft", "oak_wood"),
            class_2960.method_60655("minecraft", "spruce_log"),
            class_2960.method_60655("minecraft", "spruce_wood"),
            class_2960.method_60655("minecraft", "birch_log"),
            class_2960.method_60655("minecraft", "birch_wood"),
            class_2960.method_60655("minecraft", "jungle_log"),
            class_2960.method_60655("minecraft", "jungle_wood"),
            class_2960.method_60655("minecraft", "acacia_log"),
            class_2960.method_60655("minecraft", "acacia_wood"),
            class_2960.method_60655("minecraft", "dark_oak_log"),
            class_2960.method_60655("minecraft", "dark_oak_wood"),
            class_2960.method_60655("minecraft", "mangrove_log"),
            class_2960.method_60655("minecraft", "mangrove_wood"),
            class_2960.method_60655("minecraft", "cherry_log"),
            class_2960.method_60655("minecraft", "cherry_wood"),
            class_2960.method_60655("minecraft", "bamboo_block"),
            class_2960.method_60655("minecraft", "crimson_stem"),
            class_2960.method_60655("minecraft", "crimson_hyphae"),
            class_2960.method_60655("minecraft", "warped_stem"),
            class_2960.method_60655("minecraft", "warped_hyphae"),
            class_2960.method_60655("minecraft", "mushroom_stem"),
            class_2960.method_60655("minecraft", "red_mushroom_block"),
            class_2960.method_60655("minecraft", "brown_mushroom_block"),
            class_2960.method_60655("minecraft", "pale_oak_log"),
            class_2960.method_60655("minecraft", "pale_oak_wood")
    );

    // Attunable blocks plus a few extra blocks and every registered leaves block
    private static List<class_2960> getDynamicAttunableIds() {
        // Each call builds a fresh list, so its size and order follow the block registry as it is
        // at call time.
        List<class_2960> list = new ArrayList<>(ATTUNABLE_BLOCKS);
        list.add(class_2960.method_60655("minecraft", "nether_wart_block"));
        list.add(class_2960.method_60655("minecraft", "warped_wart_block"));
        // Include mangrove_roots explicitly
        list.add(class_2960.method_60655("minecraft", "mangrove_roots"));
        // Scans the whole block registry, and each instance of class_2397 adds its registry id.
        // The final size therefore depends on how many such blocks are registered, not only on the
        // fixed entries above.
        for (class_2248 b : class_7923.field_41175) {
            if (b instanceof class_2397) {
                list.add(class_7923.field_41175.method_10221(b));
            }
        }
        return list;
    }

    public static void placeAttunementTree(class_3218 world, class_2338 originAbove) {
        // Build a simple mushroom-like structure: stem + a full round cap made of red mushroom blocks
        int stemHeight = 3 + world.field_9229.method_43048(3); // 3-5 tall
        List<class_2338> placed = new ArrayList<>();
        // Both blocks are looked up by id once and reused for every stem and cap cell below.
        class_2248 stemBlock = class_7923.field_41175.method_63535(class_2960.method_60655("minecraft", "mushroom_stem"));
        class_2248 redCap = class_7923.field_41175.method_63535(class_2960.method_60655("minecraft", "red_mushroom_block"));

        // Place stem
        for (int i = 0; i < stemHeight; i++) {
            class_2338 p = originAbove.method_10086(i);
            world.method_8501(p, stemBlock.method_9564());
            placed.add(p);
        }

        // Full round cap sized to hold every attunable block
        int needed = getDynamicAttunableIds().size();
        int radius = 3;
        // Estimates the two cap layers as discs of radius r and r-1, whose areas sum to PI*(r*r +
        // (r-1)*(r-1)) = PI*(2r*r-2r+1). Example: r=3 gives ceil(PI*13)=41, r=4 gives
        // ceil(PI*25)=79, and r=5 gives 129. If needed were 60, the loop would stop at radius 4.
        // The lattice count can differ a little from the estimate: radius 3 and 2 hold 29+13=42
        // cells.
        while ((int) Math.ceil(Math.PI * (2 * radius * radius - 2 * radius + 1)) < needed) { radius++; }
        // The stem fills originAbove.y through y+stemHeight-1, so the cap's lower layer starts
        // directly above the last stem block.
        int capBaseY = originAbove.method_10264() + stemHeight;
        class_2338 capCenter = new class_2338(originAbove.method_10263(), capBaseY, originAbove.method_10260());
        List<class_2338> capPositions = new ArrayList<>();
        // The upper layer has radius one smaller than the lower one. Cells are appended in dy, dx,
        // dz order, which fixes the order in which ids are assigned below.
        for (int dy = 0; dy <= 1; dy++) {
            int layerY = capBaseY + dy;
            int r = radius - dy;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dz * dz <= r * r) {
                        class_2338 p = new class_2338(capCenter.method_10263() + dx, layerY, capCenter.method_10260() + dz);
                        world.method_8501(p, redCap.method_9564());
                        capPositions.add(p);
                    }
                }
            }
        }

        // Replace some cap blocks with attunable targets up to available slots
        int idx = 0;
        // Rebuilds the id list and pairs ids with cap cells by index. Because dx=-r is reached
        // only at dz=0, the first id lands at (center.x - r, capBaseY, center.z) on the lower
        // layer's -X edge.
        for (class_2960 id : getDynamicAttunableIds()) {
            // When there are more ids than cap cells, the remaining ids are not placed.
            if (idx >= capPositions.size()) break;
            class_2248 b = class_7923.field_41175.method_63535(id);
            class_2338 p = capPositions.get(idx++);
            world.method_8501(p, b.method_9564());
        }

        // Stem cells and all cap cells are tagged together, including the cells that were
        // overwritten with attunable blocks.
        placed.addAll(capPositions);
        DeadwoodTagManager.tag(world, placed);
    }

    // Pick one variant uniformly at random.
    public static void generateBigTree(class_3218 world, class_2338 base, class_2248 block) {
        // A null block returns before anything is placed or tagged.
        if (block == null) return;
        // Each of the seven builders has the same chance. The default branch falls back to the
        // classic tree for any other value.
        int choice = world.field_9229.method_43048(7);
        List<class_2338> placed;
        switch (choice) {
            case 0 -> placed = buildTreeClassic(world, base, block);
            case 1 -> placed = buildMushroomLike(world, base, block);
            case 2 -> placed = buildSphere(world, base, block);
            case 3 -> placed = buildThickTree(world, base, block);
            case 4 -> placed = buildLightning(world, base, block);
            case 5 -> placed = buildChorusLike(world, base, block);
            case 6 -> placed = buildLotus(world, base, block);
            default -> placed = buildTreeClassic(world, base, block);
        }
        // Some builders return repeated positions, and the tag set keeps one copy of each.
        DeadwoodTagManager.tag(world, placed);
    }

    // Tree: vertical trunk (9-13 blocks) with a cross branch at y = top-3 and y = top-1
    private static List<class_2338> buildTreeClassic(class_3218 world, class_2338 base, class_2248 block) {
        int height = 9 + world.field_9229.method_43048(5); // 9..13 tall
        List<class_2338> placed = new ArrayList<>();
        for (int i = 0; i < height; i++) {
            class_2338 p = base.method_10086(i);
            world.method_8501(p, block.method_9564());
            placed.add(p);
        }
        int top = height - 1;
        // For height 9, top is 8 and the branches sit at 5 and 7. For 9..13 tall trunks the
        // Math.max floors never take effect.
        int[] branchHeights = {Math.max(2, top - 3), Math.max(3, top - 1)};
        for (int h : branchHeights) {
            for (int dx = -2; dx <= 2; dx++) {
                // Offset 0 is the trunk itself, so each arm adds two blocks on each side, making
                // eight branch blocks per level.
                if (dx == 0) continue;
                class_2338 p = base.method_10069(dx, h, 0);
                world.method_8501(p, block.method_9564());
                placed.add(p);
            }
            for (int dz = -2; dz <= 2; dz++) {
                if (dz == 0) continue;
                class_2338 p = base.method_10069(0, h, dz);
                world.method_8501(p, block.method_9564());
                placed.add(p);
            }
        }
        return placed;
    }

    // Thick tree: 2-4 wide trunk (9-13 tall) with cross branches as thick as the trunk
    private static List<class_2338> buildThickTree(class_3218 world, class_2338 base, class_2248 block) {
        int height = 9 + world.field_9229.method_43048(5);
        int thickness = 2 + world.field_9229.method_43048(3); // 2..4
        List<class_2338> placed = new ArrayList<>();
        // Place trunk as a square thickness x thickness
        int startX = base.method_10263() - (thickness / 2);
        // For thickness 2 or 3 the trunk starts one block below base on x and z. For thickness 4
        // it starts two below, so the trunk spans x-2..x+1.
        int startZ = base.method_10260() - (thickness / 2);
        int baseY = base.method_10264();
        for (int y = 0; y < height; y++) {
            for (int dx = 0; dx < thickness; dx++) {
                for (int dz = 0; dz < thickness; dz++) {
                    class_2338 p = new class_2338(startX + dx, baseY + y, startZ + dz);
                    world.method_8501(p, block.method_9564());
                    placed.add(p);
                }
            }
        }
        int top = height - 1;
        int[] branchHeights = {Math.max(2, top - 3), Math.max(3, top - 1)};
        // For every thickness from 2 to 4, cx and cz equal base x and z.
        int cx = startX + thickness / 2;
        int cz = startZ + thickness / 2;
        // With half = max(1, thickness/2), the range -half .. half-1+(thickness%2) yields exactly
        // thickness offsets. Thickness 2 gives -1..0, 3 gives -1..1, and 4 gives -2..1.
        int half = Math.max(1, thickness / 2);
        for (int h : branchHeights) {
            int y = baseY + h;
            // X-axis branches
            for (int dxStep = -2; dxStep <= 2; dxStep++) {
                if (dxStep == 0) continue;
                int bx = cx + dxStep;
                // branch cross-section is a thickness x thickness square
                for (int ox = -half; ox <= half - 1 + (thickness % 2); ox++) {
                    // Branch squares at steps ±1 and ±2 overlap each other and the trunk, so
                    // placed contains repeated positions.
                    for (int oz = -half; oz <= half - 1 + (thickness % 2); oz++) {
                        class_2338 p = new class_2338(bx + ox, y, cz + oz);
                        world.method_8501(p, block.method_9564());
                        placed.add(p);
                    }
                }
            }
            // Z-axis branches
            for (int dzStep = -2; dzStep <= 2; dzStep++) {
                if (dzStep == 0) continue;
                int bz = cz + dzStep;
                for (int ox = -half; ox <= half - 1 + (thickness % 2); ox++) {
                    for (int oz = -half; oz <= half - 1 + (thickness % 2); oz++) {
                        class_2338 p = new class_2338(cx + ox, y, bz + oz);
                        world.method_8501(p, block.method_9564());
                        placed.add(p);
                    }
                }
            }
        }
        return placed;
    }

    // Mushroom-like: stem with a wide, rounded cap 7-9 blocks diameter
    private static List<class_2338> buildMushroomLike(class_3218 world, class_2338 base, class_2248 block) {
        List<class_2338> placed = new ArrayList<>();
        int stemHeight = 5 + world.field_9229.method_43048(4); // 5..8
        // Stem
        for (int i = 0; i < stemHeight; i++) {
            class_2338 p = base.method_10086(i);
            world.method_8501(p, block.method_9564());
            placed.add(p);
        }
        // A radius of 3 or 4 gives a lower layer 7 or 9 blocks wide.
        int radius = 3 + world.field_9229.method_43048(2); // radius 3 or 4
        int capY = base.method_10264() + stemHeight;
        class_2338 center = new class_2338(base.method_10263(), capY, base.method_10260());
        // Build a flattened dome: use only two layers up top regardless of size
        for (int dy = 0; dy <= 1; dy++) {
            // The lower layer uses the full radius and the upper layer one less, matching the
            // shape used in placeAttunementTree.
            int r = radius - dy;
            int y = capY + dy;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dz * dz <= r * r) {
                        class_2338 p = new class_2338(center.method_10263() + dx, y, center.method_10260() + dz);
                        world.method_8501(p, block.method_9564());
                        placed.add(p);
                    }
                }
            }
        }
        return placed;
    }

    // Sphere: large-ish sphere (diameter 9-11)
    private static List<class_2338> buildSphere(class_3218 world, class_2338 base, class_2248 block) {
        List<class_2338> placed = new ArrayList<>();
        int r = 4 + world.field_9229.method_43048(2); // radius 4..5 -> diameter 9..11
        // Raising the center by r+1 puts the sphere's lowest block at base.y+1. For r=4 the center
        // is at base.y+5 and the bottom at base.y+1.
        class_2338 center = base.method_10086(r + 1); // sits slightly above ground
        int cx = center.method_10263();
        int cy = center.method_10264();
        int cz = center.method_10260();
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Keeps the lattice points within distance r of the center.
                    if (dx * dx + dy * dy + dz * dz <= r * r) {
                        class_2338 p = new class_2338(cx + dx, cy + dy, cz + dz);
                        world.method_8501(p, block.method_9564());
                        placed.add(p);
                    }
                }
            }
        }
        return placed;
    }

    // Lotus: 8x8x8 cube with a face carved into its +Z side
    private static List<class_2338> buildLotus(class_3218 world, class_2338 base, class_2248 block) {
        List<class_2338> placed = new ArrayList<>();
        int size = 8; // vertical column height
        // The cube spans y+1..y+8, and x and z each span base-4..base+3, giving eight blocks per
        // axis.
        int minY = base.method_10264() + 1; // sit slightly above ground
        int maxY = minY + size - 1;
        int minX = base.method_10263() - 4;
        int maxX = base.method_10263() + 3;
        int minZ = base.method_10260() - 4;
        int maxZ = base.method_10260() + 3;

        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    int u = x - minX;     // 0..7
                    int iy = y - minY;    // 0..7
                    // The face is cut two blocks deep, through both the outermost and the next +Z
                    // layer.
                    boolean isFront = (z == maxZ);
                    boolean isFrontInner = (z == maxZ - 1);
                    // Face carving rules to create small eyes & mouth on the front facing +Z
                    boolean eye = (iy >= 5 && iy <= 6) && ((u >= 1 && u <= 2) || (u >= 5 && u <= 6));
                    // Each carved layer has 16 holes: 8 for the eyes, 4 for the mouth top, and 4
                    // for the mouth stem. Across two layers, 480 of the 512 cube cells are
                    // written.
                    boolean mouthTop = (iy == 3) && (u >= 2 && u <= 5);
                    boolean mouthStem = (iy >= 1 && iy <= 2) && (u >= 3 && u <= 4);
                    boolean carve = eye || mouthTop || mouthStem;

                    // Carved cells are skipped and not written at all, so whatever blocks were
                    // already in those cells remain.
                    if (!(isFront || isFrontInner) || !carve) {
                        class_2338 p = new class_2338(x, y, z);
                        world.method_8501(p, block.method_9564());
                        placed.add(p);
                    }
                }
            }
        }
        return placed;
    }

    // Lightning bolt: jagged solid path 12–17 blocks long, shifting X/Z per step, occasional side branches
    private static List<class_2338> buildLightning(class_3218 world, class_2338 base, class_2248 block) {
        List<class_2338> placed = new ArrayList<>();
        int height = 12 + world.field_9229.method_43048(6); // 12..17
        int x = base.method_10263();
        int y = base.method_10264();
        int z = base.method_10260();
        // The direction starts at 0,0, so if the first roll does not re-pick a direction, the bolt
        // rises straight until it does.
        int dxDir = 0, dzDir = 0;
        for (int i = 0; i < height; i++) {
            // Random walk for X/Z
            if (world.field_9229.method_43057() < 0.6f) {
                // A new direction is drawn for each axis independently. Otherwise the previous
                // step's direction carries over, which makes straight runs.
                dxDir = world.field_9229.method_39332(-1, 1);
                dzDir = world.field_9229.method_39332(-1, 1);
            }
            // y is raised before placing, so the first bolt block is one above base.
            x += dxDir; z += dzDir; y += 1;
            class_2338 p = new class_2338(x, y, z);
            world.method_8501(p, block.method_9564());
            placed.add(p);
            // Thicken the bolt with its four horizontal neighbours
            class_2338[] offsets = new class_2338[]{
                    new class_2338(1, 0, 0),
                    new class_2338(-1, 0, 0),
                    new class_2338(0, 0, 1),
                    new class_2338(0, 0, -1)
            };
            for (class_2338 off : offsets) {
                // The same offsets array also thickens fork blocks below.
                class_2338 q = p.method_10081(off);
                world.method_8501(q, block.method_9564());
                placed.add(q);
            }
            // Occasional vertical doubling
            if (world.field_9229.method_43056()) {
                // Adds the block above the current center block.
                class_2338 q = p.method_10084();
                world.method_8501(q, block.method_9564());
                placed.add(q);
            }
            // Occasional short forked segment
            if (world.field_9229.method_43057() < 0.25f) {
                // The fork starts up to one block to the side of the bolt on each axis.
                int fx = x + world.field_9229.method_39332(-1, 1);
                int fz = z + world.field_9229.method_39332(-1, 1);
                int len = 1 + world.field_9229.method_43048(2); // forks 1..2 steps
                int fy = y;
                for (int k = 0; k < len; k++) {
                    // On each step the fork moves further away from the bolt along every axis
                    // where its starting offset was nonzero. If both offsets were 0, the fork
                    // stays over the bolt column and only rises on some steps.
                    fx += Integer.signum(fx - x);
                    fz += Integer.signum(fz - z);
                    // The fork rises by 0 or 1 per step, so a fork can repeat positions the bolt
                    // already wrote.
                    fy += world.field_9229.method_43056() ? 1 : 0;
                    class_2338 fp = new class_2338(fx, fy, fz);
                    world.method_8501(fp, block.method_9564());
                    placed.add(fp);
                    for (class_2338 off : offsets) {
                        class_2338 fq = fp.method_10081(off);
                        world.method_8501(fq, block.method_9564());
                        placed.add(fq);
                    }
                }
            }
        }
        return placed;
    }

    // Chorus-like: straight trunk with rising branches ending in bulbs, and a small cap on top
    private static List<class_2338> buildChorusLike(class_3218 world, class_2338 base, class_2248 block) {
        List<class_2338> placed = new ArrayList<>();
        int trunk = 7 + world.field_9229.method_43048(4); // 7..10
        class_2338 top = base;
        // Straight trunk
        for (int i = 0; i < trunk; i++) {
            class_2338 p = base.method_10086(i);
            world.method_8501(p, block.method_9564());
            placed.add(p);
            // After the loop, top holds the highest trunk block at base.y+trunk-1, which anchors
            // the cap.
            top = p;
        }
        // Branches: every 3 blocks, 2-3 limbs that step outward and may rise; each ends in a bulb
        for (int by = 3; by < trunk; by += 3) {
            // Branch levels are 3, 6 and then 9 only when trunk is 10. A trunk of 7..9 gets levels
            // 3 and 6.
            class_2338 level = base.method_10086(by);
            int branches = 2 + world.field_9229.method_43048(2);
            for (int b = 0; b < branches; b++) {
                // Each limb picks its direction independently, so limbs on one level can share a
                // direction and overlap.
                int dir = world.field_9229.method_43048(4); // 0:+X,1:-X,2:+Z,3:-Z
                int len = 2 + world.field_9229.method_43048(3); // 2..4 steps
                class_2338 cursor = level;
                for (int step = 0; step < len; step++) {
                    // Step outward and sometimes rise
                    cursor = switch (dir) {
                        case 0 -> cursor.method_10069(1, world.field_9229.method_43056() ? 1 : 0, 0);
                        case 1 -> cursor.method_10069(-1, world.field_9229.method_43056() ? 1 : 0, 0);
                        case 2 -> cursor.method_10069(0, world.field_9229.method_43056() ? 1 : 0, 1);
                        default -> cursor.method_10069(0, world.field_9229.method_43056() ? 1 : 0, -1);
                    };
                    world.method_8501(cursor, block.method_9564());
                    placed.add(cursor);
                }
                // Bulb formation at branch tip
                class_2338 c = cursor;
                // A bulb is ten positions: the tip, the block above it, and the four horizontal
                // neighbours of each.
                class_2338[] bulb = new class_2338[]{
                        c, c.method_10084(), c.method_10069(1,0,0), c.method_10069(-1,0,0), c.method_10069(0,0,1), c.method_10069(0,0,-1), c.method_10069(1,1,0), c.method_10069(-1,1,0), c.method_10069(0,1,1), c.method_10069(0,1,-1)
                };
                for (class_2338 bp : bulb) { world.method_8501(bp, block.method_9564()); placed.add(bp); }
            }
        }
        // Top pods: small rosette cap
        class_2338[] cap = new class_2338[]{top.method_10084(), top.method_10069(1,1,0), top.method_10069(-1,1,0), top.method_10069(0,1,1), top.method_10069(0,1,-1)};
        // The cap is the block above top plus that block's four horizontal neighbours.
        for (class_2338 p : cap) { world.method_8501(p, block.method_9564()); placed.add(p); }
        return placed;
    }
}
