-- The database that MyDBAdapter copies from the asset myDatabase.db; the build turns this file
-- into that asset with sqlite3. The schema holds every table and column the app reads, in the
-- column order the code reads by index. Every row below is sample data, made up to show each
-- screen working; none of it is taken from the game.

CREATE TABLE TBL_VERSION (version INTEGER);
INSERT INTO TBL_VERSION VALUES (51);

-- Items
CREATE TABLE TBL_ITEM_TYPE (itemTypeID INTEGER PRIMARY KEY, itemTypeDesc TEXT);
INSERT INTO TBL_ITEM_TYPE VALUES (1, 'Consumables'), (2, 'Materials');

CREATE TABLE TBL_ITEM (itemID INTEGER PRIMARY KEY, itemDesc TEXT, nameTC TEXT, nameSC TEXT,
	itemTypeID INTEGER, rare INTEGER, maxstore INTEGER, price INTEGER, remarks TEXT);
INSERT INTO TBL_ITEM VALUES
	(1, 'Potion', 'Potion (TC)', 'Potion (SC)', 1, 1, 10, 66, 'Restores some health'),
	(2, 'Herb', 'Herb (TC)', 'Herb (SC)', 2, 1, 10, 8, 'Combine it into a potion'),
	(3, 'Blue Mushroom', 'Blue Mushroom (TC)', 'Blue Mushroom (SC)', 2, 1, 10, 10, 'Grows in damp zones'),
	(4, 'Iron Ore', 'Iron Ore (TC)', 'Iron Ore (SC)', 2, 2, 99, 30, 'Mined from rock'),
	(5, 'Monster Bone', 'Monster Bone (TC)', 'Monster Bone (SC)', 2, 2, 99, 40, 'Carved from monsters'),
	(6, 'Wyvern Scale', 'Wyvern Scale (TC)', 'Wyvern Scale (SC)', 2, 4, 99, 120, 'A hard red scale'),
	(7, 'Mega Potion', 'Mega Potion (TC)', 'Mega Potion (SC)', 1, 2, 10, 330, 'Restores much health'),
	(8, 'Antidote', 'Antidote (TC)', 'Antidote (SC)', 1, 1, 10, 50, 'Cures poison'),
	(9, 'Honey', 'Honey (TC)', 'Honey (SC)', 2, 1, 10, 20, 'From a beehive'),
	(10, 'Antidote Herb', 'Antidote Herb (TC)', 'Antidote Herb (SC)', 2, 1, 10, 12, 'A bitter herb');

-- shopID 1 and 3 sell type 1 only; shop 2 has types 1 to 4
CREATE TABLE TBL_ITEM_SHOP (shopID INTEGER, typeID INTEGER, itemID INTEGER, price INTEGER);
INSERT INTO TBL_ITEM_SHOP VALUES
	(1, 1, 1, 66), (1, 1, 8, 50),
	(2, 1, 1, 70), (2, 1, 7, 330),
	(2, 2, 4, 35), (2, 2, 5, 45),
	(2, 3, 2, 10), (2, 3, 10, 14),
	(2, 4, 3, 12), (2, 4, 9, 25),
	(3, 1, 6, 150), (3, 1, 4, 32);

-- successRate is a percent number
CREATE TABLE TBL_ITEM_COMBINE (combineID INTEGER PRIMARY KEY, combineItemID INTEGER, raw1ItemID INTEGER,
	raw2ItemID INTEGER, successRate INTEGER, resultQty INTEGER, remarks TEXT);
INSERT INTO TBL_ITEM_COMBINE VALUES
	(1, 1, 2, 3, 95, 1, ''),
	(2, 7, 1, 9, 75, 1, ''),
	(3, 8, 10, 3, 50, 1, 'Often fails');

CREATE TABLE tbl_item_exchange (mapID INTEGER, fromItemID INTEGER, toItemID INTEGER);
INSERT INTO tbl_item_exchange VALUES (0, 4, 1), (0, 5, 6), (1, 2, 1), (1, 9, 7);

-- typeID is the key itemResource dispatches on; the name columns follow displaylanguage
CREATE TABLE tbl_item_re_type (typeID TEXT, resourceTypeName TEXT, resourceTypeNameSC TEXT,
	resourceTypeNameEN TEXT, resourceTypeNameTC TEXT, ordering INTEGER);
INSERT INTO tbl_item_re_type VALUES
	('shop', 'Shops (JP)', 'Shops (SC)', 'Shops (EN)', 'Shops', 1),
	('combineprod', 'Combining (JP)', 'Combining (SC)', 'Combining (EN)', 'Combining', 2),
	('map', 'Gathering (JP)', 'Gathering (SC)', 'Gathering (EN)', 'Gathering', 3),
	('farm', 'Farm (JP)', 'Farm (SC)', 'Farm (EN)', 'Farm', 4),
	('quest', 'Quest rewards (JP)', 'Quest rewards (SC)', 'Quest rewards (EN)', 'Quest rewards', 5),
	('monster', 'Monsters (JP)', 'Monsters (SC)', 'Monsters (EN)', 'Monsters', 6),
	('exchangeTo', 'Exchange (JP)', 'Exchange (SC)', 'Exchange (EN)', 'Exchange', 7),
	('caquest', 'Cat quests (JP)', 'Cat quests (SC)', 'Cat quests (EN)', 'Cat quests', 8);

CREATE TABLE tbl_item_resource (itemID INTEGER, typeID TEXT);
INSERT INTO tbl_item_resource VALUES
	(1, 'monster'), (1, 'shop'), (1, 'farm'), (1, 'map'), (1, 'quest'), (1, 'combineprod'),
	(1, 'exchangeTo'), (1, 'caquest'),
	(2, 'shop'), (2, 'map'), (2, 'farm'), (2, 'caquest'),
	(4, 'shop'), (4, 'map'), (5, 'monster'), (5, 'quest'), (6, 'monster'), (6, 'exchangeTo');

-- Maps
CREATE TABLE TBL_MAP (mapID INTEGER PRIMARY KEY, mapName TEXT, normalMap INTEGER);
-- map 0 is the village, where items are exchanged; it is no normal map
INSERT INTO TBL_MAP VALUES (0, 'Village', 0), (1, 'Forest', 1), (2, 'Plains', 1), (3, 'Volcano', 1),
	(4, 'Tundra', 1), (5, 'Swamp', 1), (6, 'Islands', 1);

CREATE TABLE tbl_map_action (actionID INTEGER PRIMARY KEY, actionDesc TEXT);
INSERT INTO tbl_map_action VALUES (1, 'Gather'), (2, 'Mine'), (3, 'Bug net');

-- levelID 0 is low rank, any other value high rank
CREATE TABLE tbl_map_raw (mapID INTEGER, zoneID INTEGER, positionID INTEGER, actionID INTEGER,
	levelID INTEGER, itemID INTEGER, qty INTEGER);
INSERT INTO tbl_map_raw VALUES
	(1, 1, 1, 1, 0, 2, 2), (1, 1, 1, 1, 0, 1, 1), (1, 1, 1, 1, 1, 9, 1),
	(1, 1, 2, 2, 0, 4, 1), (1, 1, 2, 2, 1, 4, 2),
	(1, 2, 1, 1, 0, 3, 1), (1, 2, 1, 1, 1, 10, 1),
	(2, 1, 1, 1, 0, 2, 1), (2, 1, 2, 3, 1, 9, 2),
	(2, 3, 1, 2, 0, 4, 1);

-- Monsters
CREATE TABLE TBL_MONSTER_TYPE (monsterTypeID INTEGER PRIMARY KEY, monsterTypeDesc TEXT);
INSERT INTO TBL_MONSTER_TYPE VALUES (1, 'Flying Wyverns'), (2, 'Leviathans'), (3, 'Herbivores'), (4, 'Neopterons');

-- isBoss 'T' or 'F'. A row whose linkedMonsterID names a monster holds that monster's values in
-- its second status (empty text where they do not change); such rows have no type of their own.
CREATE TABLE TBL_MONSTER (monsterID INTEGER PRIMARY KEY, monsterTypeID INTEGER, monsterNameJ TEXT,
	monsterNameC TEXT, resistFire TEXT, resistWater TEXT, resistThunder TEXT, resistIce TEXT,
	resistDragon TEXT, itemTrap TEXT, itemTTrap TEXT, itemFlash TEXT, itemShit TEXT, itemSound TEXT,
	itemMeat TEXT, roar TEXT, storm TEXT, remarks TEXT, isBoss TEXT, cut TEXT, beat TEXT, bullet TEXT,
	poison TEXT, palsy TEXT, sleep TEXT, statusID INTEGER, statusName TEXT, linkedMonsterID INTEGER);
INSERT INTO TBL_MONSTER VALUES
	(1, 1, 'Red Wyvern', 'Crimson Wyvern', '0', '20', '25', '10', '15', 'Yes', 'Yes', 'Yes', 'No', 'Sound-Yes',
		'Poison', 'Large', 'Wind', 'Breathes fire', 'T', '45', '50', '40', '2', '3', '4', 1, 'Normal', 0),
	(2, 1, 'Green Wyvern', 'Jade Wyvern', '5', '15', '20', '10', '10', 'Yes', 'Yes', 'No', 'Yes', 'Sound-No',
		'Sleep', 'Small', 'None', 'Flies low', 'T', '40', '45', '35', '3', '3', '3', 1, '', 0),
	(3, 2, 'Sea Serpent', 'Tide Serpent', '30', '0', '35', '10', '10', 'Yes', 'No', 'Yes', 'Yes', 'Sound-Yes',
		'Paralysis', 'Large', 'Water', 'Dives under water', 'T', '50', '40', '45', '1', '2', '2', 1, 'Dry', 0),
	(4, 2, 'Mud Serpent', 'Silt Serpent', '20', '10', '30', '15', '5', 'Yes', 'Yes', 'Yes', 'No', 'Sound-No',
		'Poison', 'Small', 'None', 'Swims in mud', 'T', '45', '45', '40', '2', '2', '1', 1, '', 0),
	(5, 3, 'Grazer', 'Field Grazer', '10', '10', '10', '10', '10', '-', '-', '-', '-', '-',
		'-', '-', '-', 'Harmless', 'F', '100', '100', '100', '-', '-', '-', 1, '', 0),
	(6, 3, 'Horned Grazer', 'Thorn Grazer', '10', '10', '10', '10', '10', '-', '-', '-', '-', '-',
		'-', '-', '-', 'Charges when hit', 'F', '90', '90', '90', '-', '-', '-', 1, '', 0),
	(7, 4, 'Beetle', 'Stone Beetle', '20', '20', '20', '20', '20', '-', '-', '-', '-', '-',
		'-', '-', '-', 'Hard shell', 'F', '60', '80', '60', '-', '-', '-', 1, '', 0),
	(8, 4, 'Wasp', 'Sting Wasp', '30', '30', '30', '30', '30', '-', '-', '-', '-', '-',
		'-', '-', '-', 'Poisons', 'F', '100', '100', '100', '-', '-', '-', 1, '', 0),
	(101, 0, 'Red Wyvern', 'Crimson Wyvern', '5', '30', '30', '15', '20', '', '', '', '', '',
		'', '', '', '', 'T', '', '', '', '', '', '', 2, 'Enraged', 1),
	(103, 0, 'Sea Serpent', 'Tide Serpent', '', '', '', '', '', '', '', '', '', '',
		'', '', '', '', 'T', '60', '55', '50', '', '', '', 2, 'Wet', 3);

CREATE TABLE TBL_MONSTER_IMAGE (monsterID INTEGER, monsterIcon TEXT);
INSERT INTO TBL_MONSTER_IMAGE VALUES
	(1, 'monster/m1.png'), (3, 'monster/m3.png'), (4, 'monster/m4.png'), (5, 'monster/m5.png'),
	(6, 'monster/m6.png'), (7, 'monster/m7.png'), (8, 'monster/m8.png');

CREATE TABLE tbl_monster_part (partID INTEGER PRIMARY KEY, partName TEXT);
INSERT INTO tbl_monster_part VALUES (1, 'Body'), (2, 'Head'), (3, 'Tail');

CREATE TABLE tbl_monster_rewards (rewardsModeID INTEGER PRIMARY KEY, rewardsModeName TEXT);
INSERT INTO tbl_monster_rewards VALUES (1, 'Carve'), (2, 'Break'), (3, 'Capture');

-- percent is a fraction; -1 marks a drop whose rate is unknown
CREATE TABLE tbl_monster_items (monsterID INTEGER, rewardsModeID INTEGER, partID INTEGER, times INTEGER,
	levelID INTEGER, itemID INTEGER, qty INTEGER, percent REAL);
INSERT INTO tbl_monster_items VALUES
	(1, 1, 1, 3, 0, 5, 1, 0.6), (1, 1, 1, 3, 0, 6, 1, 0.4), (1, 1, 1, 3, 1, 6, 2, 0.5),
	(1, 1, 3, 1, 0, 1, 1, -1),
	(1, 2, 2, 1, 0, 6, 1, 1.0), (1, 2, 2, 1, 1, 6, 2, 0.75),
	(1, 3, 1, 1, 0, 5, 2, 0.3), (1, 3, 1, 1, 1, 1, 1, 0.2),
	(3, 1, 1, 3, 0, 5, 1, 0.8), (5, 1, 1, 1, 0, 5, 1, 1.0);

-- one row per quest the monster appears in
CREATE TABLE TBL_MONSTER_STATUS (monsterID INTEGER, questID INTEGER, minsize INTEGER, maxSize INTEGER,
	hp INTEGER, attack INTEGER, defence INTEGER, sta INTEGER, remarks TEXT);
INSERT INTO TBL_MONSTER_STATUS VALUES
	(1, 1, 1500, 1800, 3500, 100, 100, 100, ''),
	(1, 3, 1600, 2000, 4200, 120, 90, 100, 'Two at once'),
	(1, 5, 1700, 2100, 5800, 150, 80, 120, 'High rank'),
	(3, 3, 2400, 2800, 4800, 110, 100, 100, '');

-- Quests. Descriptions follow displaylanguage.
CREATE TABLE TBL_QUEST_TYPE (questTypeID INTEGER PRIMARY KEY, questTypeDesc TEXT, questTypeDescSC TEXT,
	questTypeDescE TEXT, questTypeDescTC TEXT);
INSERT INTO TBL_QUEST_TYPE VALUES
	(1, 'Village (JP)', 'Village (SC)', 'Village (EN)', 'Village'),
	(2, 'Port (JP)', 'Port (SC)', 'Port (EN)', 'Port'),
	(3, 'Event (JP)', 'Event (SC)', 'Event (EN)', 'Event'),
	(4, 'Training (JP)', 'Training (SC)', 'Training (EN)', 'Training');

-- type 4 lists its quests directly; its group only ties them to the type
CREATE TABLE TBL_QUEST_GROUP (questGroupID INTEGER PRIMARY KEY, questGroupDesc TEXT, questHR INTEGER,
	questTypeID INTEGER);
INSERT INTO TBL_QUEST_GROUP VALUES
	(1, 'Village 1 star', 1, 1), (2, 'Village 2 stars', 2, 1),
	(3, 'Port 1 star', 1, 2), (4, 'Port 2 stars', 3, 2),
	(5, 'Event A', 5, 3), (6, 'Event B', 6, 3),
	(7, 'Training', 1, 4);

CREATE TABLE tbl_quest_action (actionID INTEGER PRIMARY KEY, actionName TEXT);
INSERT INTO tbl_quest_action VALUES (1, 'Hunting '), (2, 'Gathering '), (3, 'Slaying '), (4, 'Capture '),
	(5, 'Special ');

-- keyQuest 0 normal, 1 key, 2 urgent; daySession 'D' day; hasExtra 'T' when intruders may come
CREATE TABLE TBL_QUEST (questID INTEGER PRIMARY KEY, questGroupID INTEGER, keyQuest INTEGER, questName TEXT,
	questactiontypeid INTEGER, mapID INTEGER, pastCond TEXT, RewardsFee INTEGER, ApplyFee INTEGER,
	gp INTEGER, daySession TEXT, Timing INTEGER, remarks TEXT, hasExtra TEXT);
INSERT INTO TBL_QUEST VALUES
	(1, 1, 0, 'Red Wyvern Hunt', 1, 1, 'Hunt a Red Wyvern', 1200, 100, 0, 'D', 50, 'Watch for its fire', 'F'),
	(2, 1, 1, 'Herb Gathering', 2, 1, 'Deliver 10 Herbs', 300, 0, 0, 'N', 50, 'No monster to hunt', 'T'),
	(3, 2, 2, 'Twin Threat', 1, 2, 'Hunt a Red Wyvern and a Sea Serpent', 3600, 300, 0, 'D', 50, 'Both at once', 'T'),
	(4, 2, 0, 'Mud Serpent Capture', 4, 2, 'Capture a Mud Serpent', 2400, 200, 0, 'N', 50, '', 'F'),
	(5, 3, 0, 'Wyvern in the Arena', 1, 3, 'Hunt a Red Wyvern', 5000, 500, 0, 'D', 50, '', 'F'),
	(6, 3, 1, 'Bone Delivery', 2, 2, 'Deliver 5 Monster Bones', 800, 80, 0, 'D', 50, '', 'F'),
	(7, 4, 0, 'Serpent Slaying', 3, 2, 'Slay a Sea Serpent', 4400, 400, 0, 'N', 50, '', 'T'),
	(8, 4, 2, 'Urgent Serpent', 1, 1, 'Hunt a Mud Serpent', 6000, 600, 0, 'D', 50, '', 'F'),
	(9, 5, 0, 'Festival Hunt', 5, 3, 'Hunt a Grazer', 1000, 0, 0, 'D', 50, '', 'F'),
	(10, 5, 0, 'Bug Festival', 5, 1, 'Slay 10 Wasps', 1000, 0, 0, 'N', 50, '', 'F'),
	(11, 6, 0, 'Honey Hunt', 2, 2, 'Deliver 5 Honey', 500, 0, 0, 'D', 50, '', 'F'),
	(12, 6, 1, 'Beetle Shells', 3, 1, 'Slay 5 Beetles', 700, 0, 0, 'D', 50, '', 'F'),
	(13, 7, 0, 'Training: Sword', 1, 3, 'Hunt a Red Wyvern', 0, 0, 0, 'D', 20, 'Set equipment', 'F'),
	(14, 7, 0, 'Training: Bow', 1, 3, 'Hunt a Sea Serpent', 0, 0, 0, 'D', 20, 'Set equipment', 'F');

CREATE TABLE tbl_quest_monster (questID INTEGER, monsterID INTEGER);
INSERT INTO tbl_quest_monster VALUES (1, 1), (3, 1), (3, 3), (4, 4), (5, 1), (7, 3), (8, 4), (9, 5),
	(10, 8), (12, 7), (13, 1), (14, 3);

-- type 0 base rewards, 1 to 5 the extra rewards; percentage is a fraction
CREATE TABLE tbl_quest_items (questID INTEGER, questItemID INTEGER, qty INTEGER, type INTEGER, percentage REAL);
INSERT INTO tbl_quest_items VALUES
	(1, 1, 1, 0, 0.3), (1, 5, 2, 0, 0.7), (1, 6, 1, 1, 0.5), (1, 4, 1, 1, 0.5), (1, 7, 1, 2, 0.2),
	(2, 2, 5, 0, 1.0), (3, 6, 2, 0, 0.6), (3, 5, 1, 0, 0.4), (3, 1, 2, 3, 1.0), (5, 5, 2, 0, 1.0);

-- Farm and cat quests. facilityType 0 facilities, 1 cat comrades, 2 cat quest levels (11, 12, ...)
CREATE TABLE TBL_FARM_FACILITY (facilityID INTEGER PRIMARY KEY, facilityDesc TEXT, facilityType INTEGER);
INSERT INTO TBL_FARM_FACILITY VALUES
	(1, 'Field', 0), (2, 'Beehive', 0), (3, 'Cat Kitchen', 1), (4, 'Cat Garden', 1),
	(11, 'Cat quests level 1', 2), (12, 'Cat quests level 2', 2);

CREATE TABLE TBL_FARM_items (facilityID INTEGER, type TEXT, itemID INTEGER, qty INTEGER, percentage REAL);
INSERT INTO TBL_FARM_items VALUES
	(1, 'Harvest', 2, 2, 0.6), (1, 'Harvest', 1, 1, 0.3), (1, 'Rare', 10, 1, 0.1),
	(2, 'Harvest', 9, 2, 0.8), (2, 'Rare', 1, 1, 0.2),
	(3, 'Cooking', 1, 1, 0.5), (3, 'Cooking', 8, 1, 0.5),
	(4, 'Growing', 2, 3, 0.7), (4, 'Growing', 3, 1, 0.3);

CREATE TABLE TBL_CAT_QUEST (questID INTEGER PRIMARY KEY, questName TEXT, facilityID INTEGER);
INSERT INTO TBL_CAT_QUEST VALUES (1, 'Pick herbs', 11), (2, 'Dig ore', 11), (3, 'Chase bugs', 12),
	(4, 'Fish the lake', 12);

CREATE TABLE tbl_cat_quest_item (questID INTEGER, type TEXT, itemID INTEGER, qty INTEGER, percentage REAL);
INSERT INTO tbl_cat_quest_item VALUES
	(1, 'Normal', 2, 3, 0.5), (1, 'Normal', 1, 1, 0.3), (1, 'Rare', 10, 1, 0.2),
	(2, 'Normal', 4, 2, 0.8), (2, 'Rare', 6, 1, 0.2),
	(3, 'Normal', 9, 1, 1.0), (4, 'Normal', 3, 2, 1.0);

-- Skills. Names follow ingamelanguage, descriptions displaylanguage.
CREATE TABLE TBL_SKILL_TYPE (skillTypeID INTEGER PRIMARY KEY, skillTypeDesc TEXT);
INSERT INTO TBL_SKILL_TYPE VALUES (1, 'Attack skills'), (2, 'Defense skills');

CREATE TABLE tbl_skill (skillID INTEGER PRIMARY KEY, SkillName TEXT, SkillNameTC TEXT, SkillNameSC TEXT,
	skillTypeID INTEGER);
INSERT INTO tbl_skill VALUES (1, 'Attack', 'Attack (TC)', 'Attack (SC)', 1),
	(2, 'Expert', 'Expert (TC)', 'Expert (SC)', 1),
	(3, 'Defense', 'Defense (TC)', 'Defense (SC)', 2),
	(4, 'Health', 'Health (TC)', 'Health (SC)', 2);

CREATE TABLE tbl_skill_detail (skillID INTEGER, skillPoint INTEGER, EffectiveSkill TEXT, EffectiveSkillTC TEXT,
	EffectiveSkillSC TEXT, effectiveSkillDesc TEXT, effectiveSkillDescSC TEXT, effectiveSkillDescEN TEXT,
	effectiveSkillDescC TEXT);
INSERT INTO tbl_skill_detail VALUES
	(1, 10, 'Attack Up', 'Attack Up (TC)', 'Attack Up (SC)', 'Raises attack (JP)', 'Raises attack (SC)',
		'Raises attack (EN)', 'Raises attack by ten points'),
	(1, -10, 'Attack Down', 'Attack Down (TC)', 'Attack Down (SC)', 'Lowers attack (JP)', 'Lowers attack (SC)',
		'Lowers attack (EN)', 'Lowers attack by ten points'),
	(2, 10, 'Critical Up', 'Critical Up (TC)', 'Critical Up (SC)', 'More criticals (JP)', 'More criticals (SC)',
		'More criticals (EN)', 'Critical hits come more often'),
	(3, 10, 'Defense Up', 'Defense Up (TC)', 'Defense Up (SC)', 'Raises defense (JP)', 'Raises defense (SC)',
		'Raises defense (EN)', 'Raises defense'),
	(3, -10, 'Defense Down', 'Defense Down (TC)', 'Defense Down (SC)', 'Lowers defense (JP)', 'Lowers defense (SC)',
		'Lowers defense (EN)', 'Lowers defense'),
	(4, 10, 'Health +50', 'Health +50 (TC)', 'Health +50 (SC)', 'More health (JP)', 'More health (SC)',
		'More health (EN)', 'Adds fifty health');

CREATE TABLE TBL_CAT_SKILLS (skillName TEXT, skillNameTC TEXT, skillNameSC TEXT, skillsslots INTEGER,
	skillDesc TEXT, skillDescSC TEXT, skillDescEN TEXT, skillDescTC TEXT, learningpoints INTEGER,
	requirment TEXT, requirmentSC TEXT, requirmentEN TEXT, requirmentTC TEXT);
INSERT INTO TBL_CAT_SKILLS VALUES
	('Cat Attack', 'Cat Attack (TC)', 'Cat Attack (SC)', 2, 'Stronger (JP)', 'Stronger (SC)', 'Stronger (EN)',
		'The cat hits harder than before', 100, 'Level 5 (JP)', 'Level 5 (SC)', 'Level 5 (EN)', 'Level 5'),
	('Cat Guard', 'Cat Guard (TC)', 'Cat Guard (SC)', 1, 'Tougher (JP)', 'Tougher (SC)', 'Tougher (EN)',
		'Blocks', 50, 'Level 2 (JP)', 'Level 2 (SC)', 'Level 2 (EN)', 'Level 2');

-- Armor. armorPartID 1 head, 2 body, 3 arms, 4 waist, 5 legs; armorSex 'M', 'F' or any other for both
CREATE TABLE TBL_ARMOR_TYPE (armorTypeID INTEGER PRIMARY KEY, armorTypeDesc TEXT);
INSERT INTO TBL_ARMOR_TYPE VALUES (1, 'Blademaster'), (2, 'Gunner');

CREATE TABLE tbl_armor_set (armorsetID INTEGER PRIMARY KEY, armorSETName TEXT, armorSETNameTC TEXT,
	armorSETNameSC TEXT);
INSERT INTO tbl_armor_set VALUES (1, 'Leather', 'Leather (TC)', 'Leather (SC)'),
	(2, 'Bone', 'Bone (TC)', 'Bone (SC)'), (3, 'Wyvern', 'Wyvern (TC)', 'Wyvern (SC)'),
	(4, 'Shell', 'Shell (TC)', 'Shell (SC)'), (5, 'Cloth', 'Cloth (TC)', 'Cloth (SC)');

CREATE TABLE tbl_armor (armorID INTEGER PRIMARY KEY, armorsetID INTEGER, armorTypeID INTEGER,
	armorPartID INTEGER, armorName TEXT, armorNameTC TEXT, armorNameSC TEXT, armorSex TEXT, rare INTEGER,
	mindef INTEGER, maxdef INTEGER, resistFire INTEGER, resistWater INTEGER, resistThunder INTEGER,
	resistIce INTEGER, resistDragon INTEGER, holes INTEGER, skill1ID INTEGER, skill1point INTEGER,
	skill2ID INTEGER, skill2point INTEGER, skill3ID INTEGER, skill3point INTEGER, skill4ID INTEGER,
	skill4point INTEGER);
INSERT INTO tbl_armor VALUES
	(1, 1, 1, 1, 'Leather Cap', 'Leather Cap (TC)', 'Leather Cap (SC)', 'B', 1, 2, 10, 1, 0, 0, 0, 0, 1, 1, 2, 4, 1, NULL, NULL, NULL, NULL),
	(2, 1, 1, 2, 'Leather Vest', 'Leather Vest (TC)', 'Leather Vest (SC)', 'B', 1, 2, 10, 1, 0, 0, 0, 0, 0, 1, 2, NULL, NULL, NULL, NULL, NULL, NULL),
	(3, 1, 1, 3, 'Leather Gloves', 'Leather Gloves (TC)', 'Leather Gloves (SC)', 'B', 1, 2, 10, 0, 1, 0, 0, 0, 1, 1, 2, 3, -1, NULL, NULL, NULL, NULL),
	(4, 1, 1, 4, 'Leather Belt', 'Leather Belt (TC)', 'Leather Belt (SC)', 'B', 1, 2, 10, 0, 0, 1, 0, 0, 0, 1, 2, 3, -1, NULL, NULL, NULL, NULL),
	(5, 1, 1, 5, 'Leather Boots', 'Leather Boots (TC)', 'Leather Boots (SC)', 'B', 1, 2, 10, 0, 0, 0, 1, 0, 2, 1, 2, 4, 2, NULL, NULL, NULL, NULL),
	(6, 2, 1, 1, 'Bone Helm', 'Bone Helm (TC)', 'Bone Helm (SC)', 'M', 1, 4, 16, 0, 0, 0, 0, 1, 0, 2, 3, 3, -3, NULL, NULL, NULL, NULL),
	(7, 2, 1, 2, 'Bone Mail', 'Bone Mail (TC)', 'Bone Mail (SC)', 'M', 1, 4, 16, 0, 0, 0, 0, 1, 1, 2, 2, 3, -2, NULL, NULL, NULL, NULL),
	(8, 2, 1, 4, 'Bone Coil', 'Bone Coil (TC)', 'Bone Coil (SC)', 'M', 1, 4, 16, 0, 0, 0, 0, 1, 0, 2, 3, 3, -2, NULL, NULL, NULL, NULL),
	(9, 2, 1, 5, 'Bone Greaves', 'Bone Greaves (TC)', 'Bone Greaves (SC)', 'M', 1, 4, 16, 0, 0, 0, 0, 1, 1, 2, 2, NULL, NULL, NULL, NULL, NULL, NULL),
	(10, 3, 1, 1, 'Wyvern Crown', 'Wyvern Crown (TC)', 'Wyvern Crown (SC)', 'F', 2, 20, 40, 3, -1, 0, 1, 0, 2, 1, 4, 2, 3, 4, 2, 3, 1),
	(11, 4, 2, 1, 'Shell Cap', 'Shell Cap (TC)', 'Shell Cap (SC)', 'B', 2, 10, 30, 0, 2, 0, 0, 0, 1, 4, 3, NULL, NULL, NULL, NULL, NULL, NULL),
	(12, 4, 2, 2, 'Shell Vest', 'Shell Vest (TC)', 'Shell Vest (SC)', 'B', 2, 10, 30, 0, 2, 0, 0, 0, 1, 4, 3, NULL, NULL, NULL, NULL, NULL, NULL),
	(13, 5, 2, 1, 'Cloth Hood', 'Cloth Hood (TC)', 'Cloth Hood (SC)', 'F', 2, 8, 24, 0, 0, 2, 0, 0, 1, 2, 2, NULL, NULL, NULL, NULL, NULL, NULL),
	(14, 5, 2, 3, 'Cloth Gloves', 'Cloth Gloves (TC)', 'Cloth Gloves (SC)', 'F', 2, 8, 24, 0, 0, 2, 0, 0, 1, 2, 2, NULL, NULL, NULL, NULL, NULL, NULL),
	(15, 5, 2, 5, 'Cloth Boots', 'Cloth Boots (TC)', 'Cloth Boots (SC)', 'F', 2, 8, 24, 0, 0, 2, 0, 0, 1, 2, 2, NULL, NULL, NULL, NULL, NULL, NULL);

CREATE TABLE TBL_ARMOR_RAWS (armorID INTEGER, price INTEGER, item1ID INTEGER, item1Qty INTEGER,
	item2ID INTEGER, item2Qty INTEGER, item3ID INTEGER, item3Qty INTEGER, item4ID INTEGER, item4Qty INTEGER);
INSERT INTO TBL_ARMOR_RAWS VALUES
	(1, 100, 5, 1, 4, 1, NULL, NULL, NULL, NULL), (2, 150, 5, 2, NULL, NULL, NULL, NULL, NULL, NULL),
	(3, 100, 4, 1, NULL, NULL, NULL, NULL, NULL, NULL), (4, 100, 5, 1, 9, 2, NULL, NULL, NULL, NULL),
	(5, 120, 4, 2, 5, 1, 2, 3, NULL, NULL),
	(6, 300, 5, 3, NULL, NULL, NULL, NULL, NULL, NULL), (7, 300, 5, 4, 4, 2, NULL, NULL, NULL, NULL),
	(8, 300, 5, 2, NULL, NULL, NULL, NULL, NULL, NULL), (9, 300, 5, 2, 4, 1, NULL, NULL, NULL, NULL),
	(10, 900, 6, 3, 5, 2, 4, 2, 9, 1),
	(11, 400, 3, 2, NULL, NULL, NULL, NULL, NULL, NULL), (12, 400, 3, 3, NULL, NULL, NULL, NULL, NULL, NULL),
	(13, 200, 2, 4, NULL, NULL, NULL, NULL, NULL, NULL), (14, 200, 2, 4, NULL, NULL, NULL, NULL, NULL, NULL),
	(15, 200, 2, 4, NULL, NULL, NULL, NULL, NULL, NULL);

-- Weapons. Ids are unique across the three weapon tables; parentID 0 starts an upgrade chain.
-- Sharpness values run from 0 to 32; specialEff2 is '' when a weapon has one effect or none.
CREATE TABLE TBL_WEAPON_TYPE (weaponTypeID INTEGER PRIMARY KEY, weaponTypeNameJP TEXT, weaponTypeNameSC TEXT,
	weaponTypeNameTC TEXT);
INSERT INTO TBL_WEAPON_TYPE VALUES
	(1, 'Great Sword (JP)', 'Great Sword (SC)', 'Great Sword'),
	(6, 'Hunting Horn (JP)', 'Hunting Horn (SC)', 'Hunting Horn'),
	(9, 'Switch Axe (JP)', 'Switch Axe (SC)', 'Switch Axe'),
	(10, 'Light Bowgun (JP)', 'Light Bowgun (SC)', 'Light Bowgun'),
	(11, 'Heavy Bowgun (JP)', 'Heavy Bowgun (SC)', 'Heavy Bowgun'),
	(12, 'Bow (JP)', 'Bow (SC)', 'Bow');

CREATE TABLE TBL_WEAPON (weaponID INTEGER PRIMARY KEY, weaponSeries TEXT, weaponTypeID INTEGER,
	parentID INTEGER, weaponNameJP TEXT, weaponNameTC TEXT, weaponNameSC TEXT, attack INTEGER,
	upgradedattack INTEGER, specialEff1 TEXT, spoint1 INTEGER, specialEff2 TEXT, spoint2 INTEGER,
	red_1 INTEGER, organe_1 INTEGER, yellow_1 INTEGER, green_1 INTEGER, blue_1 INTEGER, white_1 INTEGER,
	red_2 INTEGER, organe_2 INTEGER, yellow_2 INTEGER, green_2 INTEGER, blue_2 INTEGER, white_2 INTEGER,
	critical INTEGER, slots INTEGER, IsCreatable TEXT, level INTEGER, extra1 TEXT, extra2 TEXT, rare INTEGER);
INSERT INTO TBL_WEAPON VALUES
	(101, 'Iron', 1, 0, 'Iron Sword', 'Iron Sword (TC)', 'Iron Sword (SC)', 480, 500, '', 0, '', 0,
		8, 8, 8, 0, 0, 0, 8, 8, 8, 4, 0, 0, 0, 0, 'T', 0, NULL, NULL, 1),
	(102, 'Iron', 1, 101, 'Iron Sword+', 'Iron Sword+ (TC)', 'Iron Sword+ (SC)', 620, 650, '', 0, '', 0,
		8, 8, 8, 6, 0, 0, 8, 8, 8, 6, 4, 0, 0, 1, 'F', 0, NULL, NULL, 2),
	(103, 'Iron', 1, 102, 'Buster Sword', 'Buster Sword (TC)', 'Buster Sword (SC)', 816, 850, '', 0, '', 0,
		6, 8, 8, 8, 4, 0, 6, 8, 8, 8, 6, 2, 0, 1, 'F', 1, NULL, NULL, 4),
	(104, 'Iron', 1, 101, 'Flame Blade', 'Flame Blade (TC)', 'Flame Blade (SC)', 720, 760, 'Fire', 250, '', 0,
		6, 10, 10, 6, 0, 0, 6, 10, 10, 6, 4, 0, 10, 2, 'F', 1, NULL, NULL, 3),
	(601, 'Metal', 6, 0, 'Metal Horn', 'Metal Horn (TC)', 'Metal Horn (SC)', 520, 540, '', 0, '', 0,
		8, 8, 8, 4, 0, 0, 8, 8, 8, 6, 0, 0, 0, 0, 'T', 0, 'W R B', NULL, 1),
	(602, 'Metal', 6, 601, 'Metal Horn+', 'Metal Horn+ (TC)', 'Metal Horn+ (SC)', 650, 680, 'Thunder', 180, '', 0,
		8, 8, 8, 6, 2, 0, 8, 8, 8, 6, 4, 0, -10, 1, 'F', 1, 'W R B', NULL, 3),
	(603, 'Bug', 6, 0, 'Bug Horn', 'Bug Horn (TC)', 'Bug Horn (SC)', 600, 620, 'Poison', 200, 'Sleep', 150,
		8, 8, 8, 6, 0, 0, 8, 8, 8, 8, 0, 0, 15, 1, 'T', 0, 'W P Y', NULL, 2),
	(901, 'Proto', 9, 0, 'Proto Axe', 'Proto Axe (TC)', 'Proto Axe (SC)', 630, 650, '', 0, '', 0,
		6, 6, 8, 8, 0, 0, 6, 6, 8, 8, 2, 0, 0, 0, 'T', 0, 'Power phial', NULL, 1),
	(902, 'Proto', 9, 901, 'Power Axe', 'Power Axe (TC)', 'Power Axe (SC)', 760, 790, '', 0, '', 0,
		6, 6, 8, 8, 4, 0, 6, 6, 8, 8, 6, 0, 0, 1, 'F', 1, 'Power phial', NULL, 3),
	(903, 'Frost', 9, 0, 'Frost Axe', 'Frost Axe (TC)', 'Frost Axe (SC)', 700, 720, 'Ice', 300, '', 0,
		6, 6, 8, 8, 2, 0, 6, 6, 8, 8, 4, 0, 5, 2, 'T', 1, 'Element phial', 'Ice coat', 3);

CREATE TABLE TBL_WEAPON_BOW (weaponSeries TEXT, weaponID INTEGER PRIMARY KEY, parentID INTEGER, rare INTEGER,
	weaponNameJP TEXT, weaponNameTC TEXT, weaponNameSC TEXT, price INTEGER, upgradeprice INTEGER,
	attack INTEGER, upgradedattack INTEGER, specialEff1 TEXT, spoint1 INTEGER, specialEff2 TEXT, spoint2 INTEGER,
	enhance1 TEXT, enhance2 TEXT, save1 TEXT, save2 TEXT, save3 TEXT, save4 TEXT, dropattack TEXT,
	b1 INTEGER, b2 INTEGER, b3 INTEGER, b4 INTEGER, b5 INTEGER, b6 INTEGER, b7 INTEGER, critical INTEGER,
	slots INTEGER, level INTEGER);
INSERT INTO TBL_WEAPON_BOW VALUES
	('Hunter', 1201, 0, 1, 'Hunter Bow', 'Hunter Bow (TC)', 'Hunter Bow (SC)', 1000, 0, 120, 130, '', 0, '', 0,
		'Rapid 1', 'Rapid 2', 'Lv1', 'Lv2', 'Lv2', '', 'Arc', 1, 0, 0, 0, 1, 0, 0, 0, 0, 0),
	('Hunter', 1202, 1201, 2, 'Hunter Bow+', 'Hunter Bow+ (TC)', 'Hunter Bow+ (SC)', 0, 1500, 150, 160, '', 0, '', 0,
		'Rapid 2', 'Spread 2', 'Lv2', 'Lv2', 'Lv3', '', 'Arc', 1, 1, 0, 0, 1, 0, 0, 0, 1, 0),
	('Fire', 1203, 0, 3, 'Fire Bow', 'Fire Bow (TC)', 'Fire Bow (SC)', 3000, 0, 160, 170, 'Fire', 200, '', 0,
		'Pierce 2', 'Pierce 3', 'Lv2', 'Lv3', 'Lv3', 'Lv4', 'Slicing', 1, 0, 1, 0, 1, 1, 0, 10, 2, 1);

CREATE TABLE tbl_weapon_gun (weaponSeries TEXT, weaponID INTEGER PRIMARY KEY, weaponTypeID INTEGER,
	parentID INTEGER, rare INTEGER, weaponNameJP TEXT, weaponNameTC TEXT, weaponNameSC TEXT, price INTEGER,
	upgradeprice INTEGER, attack INTEGER, upgradedattack INTEGER, reload TEXT, feedback TEXT, serror TEXT,
	quickshot1 TEXT, gap1 TEXT, quickshot2 TEXT, gap2 TEXT, quickshot3 TEXT, gap3 TEXT, quickshot4 TEXT, gap4 TEXT,
	quickshot5 TEXT, gap5 TEXT, a1 INTEGER, a2 INTEGER, a3 INTEGER, b1 INTEGER, b2 INTEGER, b3 INTEGER,
	c1 INTEGER, c2 INTEGER, c3 INTEGER, d1 INTEGER, d2 INTEGER, d3 INTEGER, e1 INTEGER, e2 INTEGER, e3 INTEGER,
	f1 INTEGER, f2 INTEGER, g1 INTEGER, g2 INTEGER, h1 INTEGER, h2 INTEGER, i1 INTEGER, i2 INTEGER,
	j1 INTEGER, j2 INTEGER, k INTEGER, l INTEGER, m INTEGER, n INTEGER, o INTEGER, p INTEGER, q INTEGER,
	r INTEGER, s INTEGER, t INTEGER, critical INTEGER, slots INTEGER, level INTEGER);
INSERT INTO tbl_weapon_gun VALUES
	('Light', 1001, 10, 0, 1, 'Light Gun', 'Light Gun (TC)', 'Light Gun (SC)', 1200, 0, 120, 130,
		'Fast', 'Low', 'None', 'Normal 1', '3', '', '', '', '', '', '', '', '',
		5, 4, 3, 2, 1, 0, 0, 0, 0, 2, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
	('Light', 1002, 10, 1001, 2, 'Light Gun+', 'Light Gun+ (TC)', 'Light Gun+ (SC)', 0, 1800, 150, 160,
		'Fast', 'Low', 'Small', 'Normal 2', '3', 'Pierce 1', '2', '', '', '', '', '', '',
		-5, 4, 3, 3, 2, 1, 0, 0, 0, 2, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 10, 1, 0),
	('Rapid', 1003, 10, 0, 3, 'Rapid Gun', 'Rapid Gun (TC)', 'Rapid Gun (SC)', 2500, 0, 170, 180,
		'Normal', 'Low', 'None', 'Pierce 2', '2', '', '', '', '', '', '', '', '',
		3, 3, 3, 2, 2, 2, 0, 0, 0, 2, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 20, 2, 1),
	('Heavy', 1101, 11, 0, 1, 'Heavy Gun', 'Heavy Gun (TC)', 'Heavy Gun (SC)', 1500, 0, 200, 210,
		'Slow', 'High', 'None', 'Normal 3', '', 'Crag 1', '', '', '', '', '', '', '',
		5, 5, 5, 2, 2, 2, 1, 1, 1, 2, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, -10, 0, 0),
	('Heavy', 1102, 11, 1101, 3, 'Heavy Gun+', 'Heavy Gun+ (TC)', 'Heavy Gun+ (SC)', 0, 2500, 260, 270,
		'Slow', 'High', 'Small', 'Normal 3', '', 'Crag 2', '', '', '', '', '', '', '',
		5, 5, 5, 3, 3, 3, 2, 2, 2, 2, 2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1);

-- createmode is the text the detail screen shows (Create or Upgrade); unused item slots are NULL
CREATE TABLE tbl_weapon_raws (createmode TEXT, weaponID INTEGER, item1ID INTEGER, item1Qty INTEGER,
	item2ID INTEGER, item2Qty INTEGER, item3ID INTEGER, item3Qty INTEGER, item4ID INTEGER, item4Qty INTEGER);
INSERT INTO tbl_weapon_raws VALUES
	('Create', 101, 4, 3, 5, 1, NULL, NULL, NULL, NULL),
	('Upgrade', 102, 4, 5, NULL, NULL, NULL, NULL, NULL, NULL),
	('Upgrade', 103, 4, 8, 5, 4, 6, 1, NULL, NULL),
	('Upgrade', 104, 6, 3, 4, 2, NULL, NULL, NULL, NULL),
	('Create', 601, 4, 4, NULL, NULL, NULL, NULL, NULL, NULL),
	('Upgrade', 602, 4, 6, 6, 1, NULL, NULL, NULL, NULL),
	('Create', 603, 9, 5, 3, 2, NULL, NULL, NULL, NULL),
	('Create', 901, 4, 5, NULL, NULL, NULL, NULL, NULL, NULL),
	('Upgrade', 902, 5, 4, 4, 2, NULL, NULL, NULL, NULL),
	('Create', 903, 3, 4, 6, 2, NULL, NULL, NULL, NULL),
	('Create', 1201, 5, 2, NULL, NULL, NULL, NULL, NULL, NULL),
	('Upgrade', 1202, 5, 3, 9, 1, NULL, NULL, NULL, NULL),
	('Create', 1203, 6, 2, 5, 2, NULL, NULL, NULL, NULL),
	('Create', 1001, 4, 3, NULL, NULL, NULL, NULL, NULL, NULL),
	('Upgrade', 1002, 4, 4, 5, 1, NULL, NULL, NULL, NULL),
	('Create', 1003, 6, 2, NULL, NULL, NULL, NULL, NULL, NULL),
	('Create', 1101, 4, 6, NULL, NULL, NULL, NULL, NULL, NULL),
	('Upgrade', 1102, 4, 6, 6, 2, NULL, NULL, NULL, NULL);

CREATE TABLE TBL_WEAPON_MANUAL (weaponTypeID INTEGER, moveName TEXT, moveDesc TEXT);
INSERT INTO TBL_WEAPON_MANUAL VALUES
	(1, 'Charge', 'Hold to charge, release to strike'), (1, 'Guard', 'Block with the flat of the blade'),
	(6, 'Recital', 'Play the stored notes'), (6, 'Swing', 'Strike with the horn'),
	(9, 'Morph', 'Switch between axe and sword'), (9, 'Discharge', 'Release the phial in sword mode'),
	(10, 'Reload', 'Load the next ammo'), (10, 'Rapid fire', 'Some ammo fires several shots'),
	(11, 'Crouch', 'Crouch to fire without reloading'), (11, 'Guard', 'Block with the shield'),
	(12, 'Charge', 'Draw longer for a stronger shot'), (12, 'Coating', 'Load a coating');

-- Notes are one character each, the colour strings: W white, R red, B blue, P purple, Y yellow.
-- effectPeriod_1 and effectPeriod2_1 are the effect's time, effectPeriod_2 and effectPeriod2_2 what
-- playing it again adds.
CREATE TABLE TBL_MELODY (melodyID INTEGER PRIMARY KEY, group1 TEXT, group2 TEXT, melody TEXT, effectName TEXT,
	effectDesc TEXT, repeatEffect TEXT, effectPeriod_1 INTEGER, effectPeriod_2 INTEGER, effectPeriod2_1 INTEGER,
	effectPeriod2_2 INTEGER);
INSERT INTO TBL_MELODY VALUES
	(1, 'WRB', 'WRB', 'WW', 'Self-improvement', 'Moves faster', '-', 60, 0, 90, 0),
	(2, 'WRB', 'WRB', 'RBRB', 'Attack up', 'Raises attack', 'Attack up (large)', 90, 30, 120, 30),
	(3, 'WPY', 'WPY', 'PP', 'Self-improvement', 'Moves faster', '-', 60, 0, 90, 0),
	(4, 'WPY', 'WPY', 'YPYW', 'Health recovery', 'Restores health', '-', 0, 0, 0, 0);
