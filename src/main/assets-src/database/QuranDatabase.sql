-- Source of src/main/assets/database/QuranDatabase.db (Room QuranDatabase, version 2), rebuilt by tools/build_asset_databases.py.
-- Schema = QuranDatabase_Impl.createAllTables; room_master_table carries its identity hash; user_version = Room version.
PRAGMA user_version = 2;
CREATE TABLE IF NOT EXISTS `ChapterProperty` (`id` INTEGER, `name` TEXT, `clean_name` TEXT, `nozol` TEXT, `verse` INTEGER, `descent` TEXT, `revel` INTEGER, `time` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Quran` (`id` INTEGER, `arabic` TEXT, `chapter` INTEGER, `verse` INTEGER, `juz` INTEGER, `hizb` INTEGER, `page` INTEGER, `audio` TEXT, `translate` TEXT, `text_clean` TEXT, `time` INTEGER NOT NULL DEFAULT 0, `active` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '929c23045d5413b8606e80f71e233bc3');

INSERT INTO ChapterProperty (id, name, clean_name, nozol, verse, descent, revel, time, active) VALUES
 (1, 'الفاتحة', 'فاتحه', 'مکی', 7, 'مکه', 5, 0, 1),
 (112, 'الإخلاص', 'اخلاص', 'مکی', 4, 'مکه', 22, 0, 1);

INSERT INTO Quran (id, arabic, chapter, verse, juz, hizb, page, audio, translate, text_clean, time, active) VALUES
 (1, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ', 1, 1, 1, 1, 1, NULL, 'به نام خداوند بخشنده مهربان', 'بسم الله الرحمن الرحيم', 0, 1),
 (2, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 1, 2, 1, 1, 1, NULL, 'ستایش مخصوص خداوندی است که پروردگار جهانیان است', 'الحمد لله رب العالمين', 0, 1),
 (3, 'الرَّحْمَٰنِ الرَّحِيمِ', 1, 3, 1, 1, 1, NULL, 'بخشنده و مهربان است', 'الرحمن الرحيم', 0, 1),
 (4, 'مَالِكِ يَوْمِ الدِّينِ', 1, 4, 1, 1, 1, NULL, 'مالک روز جزاست', 'مالك يوم الدين', 0, 1),
 (5, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 1, 5, 1, 1, 1, NULL, 'تنها تو را می‌پرستیم و تنها از تو یاری می‌جوییم', 'اياك نعبد واياك نستعين', 0, 1),
 (6, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 1, 6, 1, 1, 1, NULL, 'ما را به راه راست هدایت کن', 'اهدنا الصراط المستقيم', 0, 1),
 (7, 'صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ', 1, 7, 1, 1, 1, NULL, 'راه کسانی که به آنان نعمت دادی؛ نه راه کسانی که بر آنان خشم گرفته‌ای و نه گمراهان', 'صراط الذين انعمت عليهم غير المغضوب عليهم ولا الضالين', 0, 1),
 (6222, 'قُلْ هُوَ اللَّهُ أَحَدٌ', 112, 1, 30, 60, 604, NULL, 'بگو: او خدای یکتاست', 'قل هو الله احد', 0, 1),
 (6223, 'اللَّهُ الصَّمَدُ', 112, 2, 30, 60, 604, NULL, 'خدایی که همه نیازمند اویند', 'الله الصمد', 0, 1),
 (6224, 'لَمْ يَلِدْ وَلَمْ يُولَدْ', 112, 3, 30, 60, 604, NULL, 'نه زاده و نه زاده شده', 'لم يلد ولم يولد', 0, 1),
 (6225, 'وَلَمْ يَكُنْ لَهُ كُفُوًا أَحَدٌ', 112, 4, 30, 60, 604, NULL, 'و هیچ کس همتای او نیست', 'ولم يكن له كفوا احد', 0, 1);
